/*
 * Moves the day screen back one day with changeDay(-1), the same step a left-to-right swipe over a
 * row takes.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Shows the previous day.
 */
final class PrevDayClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    PrevDayClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.changeDay(-1);
    }
}
