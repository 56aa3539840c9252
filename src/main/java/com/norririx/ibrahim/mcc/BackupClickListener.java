/*
 * Opens the backup screen from Settings: a click starts BackupActivity with an explicit intent
 * from the settings activity.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.view.View;

final class BackupClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    BackupClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.startActivity(new Intent(activity, BackupActivity.class));
    }
}
