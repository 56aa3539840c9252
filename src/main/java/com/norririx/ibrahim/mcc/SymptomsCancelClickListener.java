/*
 * Closes the symptoms screen without setting a result, so nothing for the day is written.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

final class SymptomsCancelClickListener implements View.OnClickListener {
    final SymptomsActivity activity;

    SymptomsCancelClickListener(final SymptomsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
