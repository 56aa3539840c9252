package com.norririx.ibrahim.mcc;

import android.view.View;

final class CancelClickListener2 implements View.OnClickListener {
    final ShareFeedbackActivity activity;

    CancelClickListener2(final ShareFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
