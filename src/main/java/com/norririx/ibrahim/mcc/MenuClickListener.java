/*
 * One listener type serves every bottom-menu entry. Each instance keeps its target screen class
 * and starts it from the given activity, with an intent built on the application context.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.view.View;

/**
 * Opens a screen of the bottom menu.
 */
final class MenuClickListener implements View.OnClickListener {

	private final CommonActivity activity;
	private final Class<?> screen;

	MenuClickListener(CommonActivity activity, Class<?> screen) {
		this.activity = activity;
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.getApplicationContext(), screen));
	}
}
