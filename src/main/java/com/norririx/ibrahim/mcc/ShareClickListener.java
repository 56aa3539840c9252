/*
 * Shares a plain-text message about the app through any app that accepts text.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final ShareFeedbackActivity activity;

    ShareClickListener(final ShareFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // ACTION_SEND with type text/plain. The subject and body come from string resources, and
        // createChooser shows a picker titled with the share string instead of using a default
        // app.
        final Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, this.activity.getString(R.string.share_text));
        this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.share)));
    }
}
