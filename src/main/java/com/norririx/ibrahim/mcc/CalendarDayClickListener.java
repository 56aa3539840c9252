/*
 * Each calendar cell gets its own listener holding that cell's millis. A click passes them as
 * clicked_day to CalendarDayActivity, started for a result with request code 0.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.view.View;

/**
 * Opens the day screen of a calendar cell.
 */
final class CalendarDayClickListener implements View.OnClickListener {

    final CalendarActivity activity;

    // the day at midnight
    final long day;

    CalendarDayClickListener(final CalendarActivity activity, final long day) {

        this.activity = activity;
        this.day = day;
    }

    @Override
    public final void onClick(View view) {

        Intent intent = new Intent(activity.getApplicationContext(), CalendarDayActivity.class);
        intent.putExtra("clicked_day", day);
        activity.startActivityForResult(intent, 0);
    }
}
