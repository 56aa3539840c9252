/*
 * Moves the day screen one day forward with changeDay(1), the same step a right-to-left swipe over
 * a row takes.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Shows the next day.
 */
final class NextDayClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    NextDayClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.changeDay(1);
    }
}
