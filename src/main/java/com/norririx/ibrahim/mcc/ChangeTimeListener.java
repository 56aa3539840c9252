/*
 * Asks NewNotificationActivity for dialog 0 through the managed showDialog. That call builds the
 * dialog with onCreateDialog on first use and reuses it afterwards.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Opens the time picker (dialog id 0 of NewNotificationActivity.onCreateDialog).
 */
final class ChangeTimeListener implements View.OnClickListener {

    final NewNotificationActivity activity;

    ChangeTimeListener(final NewNotificationActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        activity.showDialog(0);
    }
}
