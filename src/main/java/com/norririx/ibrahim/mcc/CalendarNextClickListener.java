/*
 * Takes a tap only while clickEnabled is true. It clears the flag and posts CalendarClickDelayTask
 * to set it again after 1500 ms. It then moves forward one month through changeExpandedMonth or
 * changeMonth, chosen by calendarExpanded.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Moves the calendar forward one month, ignoring repeated taps.
 */
final class CalendarNextClickListener implements View.OnClickListener {

    final CalendarActivity activity;

    CalendarNextClickListener(final CalendarActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        if (activity.clickEnabled) {

            activity.clickEnabled = false;

            activity.handler.postDelayed(new CalendarClickDelayTask(activity), 1500);

            if (activity.calendarExpanded) {

                activity.changeExpandedMonth(1);
            }
            else {

                activity.changeMonth(1);
            }
        }
    }
}
