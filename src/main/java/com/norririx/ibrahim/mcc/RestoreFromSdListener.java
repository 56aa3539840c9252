/*
 * Builds the restore question from the my_alert_dialog layout and shows it. One
 * RestoreDialogListener serves both buttons and tells them apart by view id.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

final class RestoreFromSdListener implements View.OnClickListener {
	final BackupActivity activity;
	/**
	 * RestoreDialogListener uses this for the restore itself, and the activity for starting
	 * screens and messages.
	 */
	final Context context;

	RestoreFromSdListener(final BackupActivity activity, final Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final void onClick(final View v) {
		final View alertDialogView = this.activity.getLayoutInflater().inflate(R.layout.my_alert_dialog, null);
		((TextView) alertDialogView.findViewById(R.id.tvTitle)).setText(R.string.restore_from_sd);
		((TextView) alertDialogView.findViewById(R.id.tvMessage)).setText(R.string.are_you_sure_to_restore);

		// Created before the listener, which must hold the dialog to cancel it.
		final AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
		final RestoreDialogListener listener = new RestoreDialogListener(this, alertDialog);

		alertDialogView.findViewById(R.id.btnYes).setOnClickListener(listener);
		alertDialogView.findViewById(R.id.btnNo).setOnClickListener(listener);
		// Zero spacing lets the custom layout fill the dialog.
		alertDialog.setView(alertDialogView, 0, 0, 0, 0);
		alertDialog.show();
	}
}
