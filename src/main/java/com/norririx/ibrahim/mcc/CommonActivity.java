package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.DateFormats;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

/**
 * Base of the app's screens: onCreate hands over to initViews, which sets the layout with
 * setContentLayout. Layouts that include the bottom menu get its buttons and banner bound.
 */
public class CommonActivity extends Activity {

	ImageButton menuButton, menuSettingsButton, proMenuButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DateFormats.setDateFormat(Math.max(0, getSharedPreferences(PrefUtils.getPreferencesName(getApplicationContext()), 0).getInt("calendar_dateformat", 0)));
		initViews();
	}

	public void initViews() {
	}

	public void setContentLayout(int layout, int title) {
		setContentLayout(layout);
		setTitle(title);
	}

	public void setContentLayout(int layout) {
		setContentView(layout);

		if (findViewById(R.id.bottom_menu) != null) {
			this.menuButton = (ImageButton) findViewById(R.id.btnMenuApps);
			this.menuSettingsButton = (ImageButton) findViewById(R.id.btnMenuSettings);
			this.proMenuButton = (ImageButton) findViewById(R.id.btnMenuPro);
			this.menuButton.setOnClickListener(new MenuClickListener(this, OtherAppsActivity.class));
			this.menuSettingsButton.setOnClickListener(new MenuClickListener(this, SettingsActivity.class));
			this.proMenuButton.setOnClickListener(new MenuClickListener(this, ProCalendarActivity.class));
			AppUtils.showBannerAd(this);
		}
	}

	public void showToast(int message) {
		AppUtils.showToast(this, message);
	}

	public void showMessage(int message, boolean longDuration) {
		AppUtils.showToast(this, message);
	}

	public void showMessage(String message, boolean longDuration) {
		AppUtils.showToast(this, message);
	}
}
