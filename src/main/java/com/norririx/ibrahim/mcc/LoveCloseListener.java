/*
 * Finishes LoveActivity without setting a result, so nothing is saved and no extras are returned.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

final class LoveCloseListener implements View.OnClickListener {
    final LoveActivity activity;

    LoveCloseListener(final LoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
