/*
 * Opens the clear dialog for the temperature row only when the day has a record with a temperature
 * above 0.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Asks to clear the row's value of the shown day. A row without a value lets the click through.
 */
final class TemperatureLongClickListener implements View.OnLongClickListener {
    final CalendarDayActivity activity;

    TemperatureLongClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(final View v) {
        // 0 or less means no temperature, which is also what the delete button stores.
        if (this.activity.dayRecord == null || this.activity.dayRecord.temperature <= 0) {
            return false;
        }
        // 11 is the temperature code, the same one the temperature screen returns.
        DayClearListener.confirm(this.activity, 11);
        return true;
    }
}
