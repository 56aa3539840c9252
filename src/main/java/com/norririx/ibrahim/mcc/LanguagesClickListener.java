/*
 * Opens the language spinner's drop-down when clicked, so the pick goes through
 * LanguageSelectedListener.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

final class LanguagesClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    LanguagesClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.languageSpinner.performClick();
    }
}
