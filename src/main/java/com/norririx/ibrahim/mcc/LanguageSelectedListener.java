/*
 * Reacts to the settings language spinner. A real pick sets the activity's language, saves its
 * code and a changed flag to the current user's preferences, and relabels the settings rows.
 */
package com.norririx.ibrahim.mcc;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.model.Language;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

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
            // Position indexes Language.values(), so the spinner's entries must follow the enum
            // order.
            final Language language = Language.values()[position];
            activity.setLanguage(language);

            // commit writes synchronously, so the stored code is saved before the labels are
            // refreshed.
            activity.getSharedPreferences(PrefUtils.getPreferencesName(activity.getApplicationContext()), Context.MODE_PRIVATE).edit().putBoolean("language_changed", true).putString("language", language.getCode()).commit();

            SettingsActivity.refreshLabels(activity);
        }

        // Runs on every call, including the first one that is skipped above.
        SettingsActivity.setLanguageChanged(activity);
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
    }
}
