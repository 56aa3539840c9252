/*
 * Closes the pregnancy screen with no result and no write, so the stored test result stays as it
 * was.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

final class PregnancyCancelClickListener implements View.OnClickListener {
    final PregnancyActivity activity;

    PregnancyCancelClickListener(final PregnancyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
