/*
 * Forwards a tap on the week count row to the sWeekCount view, so tapping anywhere on the row
 * opens that spinner's choices.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

final class WeekCountClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    WeekCountClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.findViewById(R.id.sWeekCount).performClick();
    }
}
