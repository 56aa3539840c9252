/*
 * Every screen runs the same startup: read the private preferences, apply the saved language if
 * one is known, set the global date format, then call initViews. setContentLayout binds the menu
 * buttons to MenuClickListener targets and shows the banner, but only when the layout contains
 * bottom_menu. Both showMessage overloads show a toast.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageButton;

import com.norririx.ibrahim.mcc.model.Language;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.DateFormats;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.util.Locale;

/**
 * Base of the app's screens: onCreate hands over to initViews, which sets the layout with
 * setContentLayout. Layouts that include the bottom menu get its buttons and banner bound.
 */
public class CommonActivity extends Activity {

	ImageButton menuButton, menuSettingsButton, proMenuButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences preferences = getSharedPreferences(PrefUtils.getPreferencesName(getApplicationContext()), MODE_PRIVATE);
		// The language the user chose in Settings; with none, the device's.
		Language language = Language.fromCode(preferences.getString("language", ""));
		if (language != null)
			setLanguage(language);
		// Clamped at 0, so a negative stored index falls back to the first format.
		DateFormats.setDateFormat(Math.max(0, preferences.getInt("calendar_dateformat", 0)));
		// Called last, so subclasses build their views after the locale and date format are in
		// place, and their strings load in the chosen language.
		initViews();
	}

	/**
	 * Empty here; each screen overrides it to set its layout and listeners.
	 */
	public void initViews() {
	}

	// Switches the app to the language, with its country.
	void setLanguage(Language language) {
		final Locale locale = new Locale(language.getCode(), language.getCountryCode());

		// Also becomes the JVM default, so formatting that uses the default locale follows the
		// choice.
		Locale.setDefault(locale);

		// The app's screens share these resources, so later screens keep the locale.
		final Resources resources = getResources();
		// A copy, so the current configuration object is not changed in place before
		// updateConfiguration applies the new locale.
		final Configuration configuration = new Configuration(resources.getConfiguration());

		configuration.locale = locale;
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		// The title was read before the change; a screen with its own title sets it again.
		setTitle(getApplicationInfo().labelRes);
	}

	public void setContentLayout(int layout, int title) {
		setContentLayout(layout);
		setTitle(title);
	}

	public void setContentLayout(int layout) {
		setContentView(layout);

		// Layouts without bottom_menu skip this, and the three button fields stay null.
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
