/*
 * Forwards a tap on the week start row to weekStartSpinner, so tapping anywhere on the row opens
 * the spinner's choices.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

final class WeekStartClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    WeekStartClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.weekStartSpinner.performClick();
    }
}
