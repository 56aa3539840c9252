/*
 * Closes the new mood screen on cancel by finishing NewMoodActivity without setting a result.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

final class CancelMoodListener implements View.OnClickListener {
    final NewMoodActivity activity;

    CancelMoodListener(final NewMoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
