/*
 * Sends the shown day's time as "clicked_day" to MoodsActivity, which clears it to midnight. It
 * waits for the result under request code 38, the code DayMoodLongClickListener passes to
 * DayClearListener.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.view.View;

/**
 * Opens MoodsActivity for the shown day; the request code is the day_action it returns.
 */
final class MoodClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    MoodClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent(v.getContext(), MoodsActivity.class);

        intent.putExtra("clicked_day", this.activity.calendar.getTimeInMillis());
        this.activity.startActivityForResult(intent, 38);
    }
}
