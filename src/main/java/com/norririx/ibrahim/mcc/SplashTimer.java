/*
 * Counts down 2000 ms with 1000 ms ticks; the ticks do nothing.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

/**
 * Keeps the splash screen up for two seconds, then opens the login screen in its place.
 */
final class SplashTimer extends CountDownTimer {
	final Context context;
	final Activity activity;

	SplashTimer(final Context context, final Activity activity) {
		super(2000, 1000);
		this.context = context;
		this.activity = activity;
	}

	@Override
	public final void onTick(final long millisUntilFinished) {

	}

	@Override
	public final void onFinish() {
		// The login screen is started before the splash activity finishes. Finishing removes the
		// splash from the back stack, so Back from login does not return to it.
		context.startActivity(new Intent(context, LoginActivity.class));
		activity.finish();
	}
}
