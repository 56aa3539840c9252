/*
 * Runs a backup at once when the button is clicked and reports the outcome in a toast.
 */
package com.norririx.ibrahim.mcc;

import android.content.Context;
import android.view.View;

import com.norririx.ibrahim.mcc.utils.BackupScheduler;

final class BackupToSdListener implements View.OnClickListener {
	final BackupActivity activity;
	private final Context context;

	BackupToSdListener(final BackupActivity activity, final Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final void onClick(final View v) {
		if (BackupScheduler.backup(this.context)) {
			this.activity.showMessage(R.string.backup_done, false);
		} else {
			// Any false from backup is reported as the card not being mounted, whatever made it
			// fail.
			this.activity.showMessage(R.string.sd_card_should_be_mounted, false);
		}
	}
}
