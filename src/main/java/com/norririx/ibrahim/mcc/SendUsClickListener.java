/*
 * Opens a mail composer for a fixed mailto address, with the app name as the subject.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SendUsClickListener implements View.OnClickListener {
    final ShareFeedbackActivity activity;

    SendUsClickListener(final ShareFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // ACTION_SENDTO with a mailto URI narrows the choice to mail apps. Wrapping it in
        // createChooser shows a picker titled with the send_us string.
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@example.com"));

        intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getString(R.string.app_name));
        this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.send_us)));
    }
}
