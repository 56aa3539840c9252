/*
 * Opens the cycle and period editor with request code 12; a save answers with RESULT_OK and both
 * lengths as extras.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.view.View;

final class PeriodCycleClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    PeriodCycleClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.startActivityForResult(new Intent(activity, PeriodCycleActivity.class), 12);
    }
}
