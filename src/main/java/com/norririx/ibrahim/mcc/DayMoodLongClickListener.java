/*
 * Handles the long press on the mood row only when the shown day's record has moods. It then asks
 * DayClearListener to confirm clearing with 38, the same request code MoodClickListener uses to
 * open the mood list.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Asks to clear the row's value of the shown day. A row without a value lets the click through.
 */
final class DayMoodLongClickListener implements View.OnLongClickListener {
    final CalendarDayActivity activity;

    DayMoodLongClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(final View v) {
        if (this.activity.dayRecord == null || !this.activity.dayRecord.hasMood) {
            return false;
        }
        DayClearListener.confirm(this.activity, 38);
        return true;
    }
}
