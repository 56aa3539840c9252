/*
 * Closes the pro calendar screen with finish alone; no result is set and nothing is saved.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

final class ProCalendarCancelClickListener implements View.OnClickListener {
    final ProCalendarActivity activity;

    ProCalendarCancelClickListener(final ProCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
