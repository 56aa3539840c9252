/*
 * Passes a click on the month title to CalendarActivity.toggleExpanded, so each click flips the
 * calendar between expanded and normal.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Expands the calendar over the screen, or brings it back.
 */
final class MonthTitleClickListener implements View.OnClickListener {

    final CalendarActivity activity;

    MonthTitleClickListener(final CalendarActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        activity.toggleExpanded();
    }
}
