/*
 * Opens the share and feedback screen from settings with startActivity, so no result comes back to
 * SettingsActivity.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.view.View;

final class ShareFeedbackClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ShareFeedbackClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.startActivity(new Intent(activity, ShareFeedbackActivity.class));
    }
}
