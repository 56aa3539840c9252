/*
 * Handles a long press on the weight row of the day screen.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Asks to clear the row's value of the shown day. A row without a value lets the click through.
 */
final class WeightLongClickListener implements View.OnLongClickListener {
    final CalendarDayActivity activity;

    WeightLongClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(final View v) {
        // No record, or a weight of 0 or less, leaves nothing to clear; returning false leaves the
        // press unhandled.
        if (this.activity.dayRecord == null || this.activity.dayRecord.weight <= 0) {
            return false;
        }
        // 18 is the code the weight screen returns as its day_action.
        DayClearListener.confirm(this.activity, 18);
        return true;
    }
}
