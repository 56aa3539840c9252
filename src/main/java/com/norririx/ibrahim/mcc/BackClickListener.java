/*
 * Finishes CalendarDayActivity on the back button. It sets no result, so the caller receives
 * RESULT_CANCELED.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Closes the day screen without a result; the calendar redraws when it shows again.
 */
final class BackClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    BackClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
