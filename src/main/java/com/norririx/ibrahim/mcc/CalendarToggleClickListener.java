/*
 * Handles a calendar tap by moving the shown month by a step of -1, using the expanded or compact
 * method as calendarExpanded says. Further taps are blocked after each handled one.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

final class CalendarToggleClickListener implements View.OnClickListener {

    final CalendarActivity activity;

    CalendarToggleClickListener(final CalendarActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        if (activity.clickEnabled == true) {

            // The flag is cleared before anything else, so any tap is ignored until something sets
            // it true again. This listener never does; only the task posted 1500 ms later receives
            // the activity.
            activity.clickEnabled = false;

            // delay the calling
            activity.handler.postDelayed(new CalendarClickDelayTask(activity), 1500);

            if (activity.calendarExpanded == true) {

                activity.changeExpandedMonth(-1);
            }
            else {

                activity.changeMonth(-1);
            }
        }
    }
}
