/*
 * Starts the system ringtone picker, limited to notification sounds, under request code 44.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

/**
 * Opens the ringtone picker; NewNotificationActivity.onActivityResult keeps the picked URI.
 */
final class UploadListener implements View.OnClickListener {

    final NewNotificationActivity activity;

    UploadListener(final NewNotificationActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        final Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);

        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);

        // When a sound is already chosen, its URI is passed as the existing one, so the picker
        // opens with it selected. ringtonePath holds the URI as text, hence Uri.parse.
        if (activity.ringtonePath != null) {

            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(activity.ringtonePath));
        }

        activity.startActivityForResult(intent, 44);
    }
}
