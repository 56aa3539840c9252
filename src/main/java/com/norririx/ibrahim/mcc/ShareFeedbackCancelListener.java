/*
 * Closes the share and feedback screen. No result is set, so any caller waiting on it gets
 * RESULT_CANCELED.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

final class ShareFeedbackCancelListener implements View.OnClickListener {
    final ShareFeedbackActivity activity;

    ShareFeedbackCancelListener(final ShareFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
