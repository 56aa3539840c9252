/*
 * Closes the dialog on either button. On yes it runs BackupScheduler.restore with the owner's
 * context. On success it opens the login screen in a fresh task; on failure it shows
 * restore_failed.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.utils.BackupScheduler;

/**
 * The yes/no buttons of the restore question: yes copies the backup back and starts the app again
 * from the login screen.
 */
final class RestoreDialogListener implements View.OnClickListener {
	final RestoreFromSdListener owner;
	private final AlertDialog dialog;

	RestoreDialogListener(final RestoreFromSdListener owner, final AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		// Cancelled before the id check so both buttons dismiss it.
		this.dialog.cancel();

		if (v.getId() != R.id.btnYes) {
			return;
		}

		if (BackupScheduler.restore(this.owner.context)) {
			final Intent intent = new Intent(this.owner.activity, LoginActivity.class);

			// CLEAR_TASK with NEW_TASK replaces the whole task, so no screen built on the data
			// from before the restore stays on the back stack.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			this.owner.activity.startActivity(intent);
		} else {
			// The backup screen stays open, so the message shows over it.
			this.owner.activity.showMessage(R.string.restore_failed, false);
		}
	}
}
