/*
 * Closes the backup screen on the cancel button by finishing BackupActivity. Nothing is saved.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

final class BackupCancelListener implements View.OnClickListener {
	final BackupActivity activity;

	BackupCancelListener(final BackupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}
}
