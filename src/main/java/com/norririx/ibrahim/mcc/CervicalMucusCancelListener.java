/*
 * Closes the cervical mucus picker without saving. No result is set, so the day screen receives
 * RESULT_CANCELED.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

final class CervicalMucusCancelListener implements View.OnClickListener {
    final CervicalMucusActivity activity;

    CervicalMucusCancelListener(final CervicalMucusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
