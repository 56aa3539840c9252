/*
 * Opens the photos screen for the shown day with request code 30, the same code
 * PhotosLongClickListener passes to DayClearListener.confirm.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.view.View;

/**
 * Opens PhotosActivity for the shown day; the request code is the day_action it returns.
 */
final class PhotosClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    PhotosClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent(v.getContext(), PhotosActivity.class);

        // The calendar's millis at click time, so the screen opens on the shown day.
        intent.putExtra("clicked_day", this.activity.calendar.getTimeInMillis());
        this.activity.startActivityForResult(intent, 30);
    }
}
