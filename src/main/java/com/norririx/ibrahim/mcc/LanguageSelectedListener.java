package com.norririx.ibrahim.mcc;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.model.Language;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.util.Locale;

/**
 * Switches the app to the chosen language, with its country, and relabels the rows.
 */
final class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity activity;

    LanguageSelectedListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The first call comes from the spinner's initial selection, not from the user.
        if (activity.languageChanged) {
            final Language language = Language.values()[position];
            final Locale locale = new Locale(language.getCode(), language.getCountryCode());

            Locale.setDefault(locale);

            // The app's screens share these resources, so later screens keep the locale.
            final Resources resources = activity.getResources();
            final Configuration configuration = new Configuration(resources.getConfiguration());

            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

            activity.getSharedPreferences(PrefUtils.getPreferencesName(activity.getApplicationContext()), 0).edit().putBoolean("language_changed", true).commit();

            SettingsActivity.refreshLabels(activity);
        }

        SettingsActivity.setLanguageChanged(activity);
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
    }
}
