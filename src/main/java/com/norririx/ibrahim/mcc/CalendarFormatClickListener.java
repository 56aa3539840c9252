/*
 * Forwards a click on the date format row to the sDateformat view with performClick, so tapping
 * the row acts like tapping that view.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

final class CalendarFormatClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    CalendarFormatClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.findViewById(R.id.sDateformat).performClick();
    }
}
