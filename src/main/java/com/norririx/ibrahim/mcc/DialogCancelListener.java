/*
 * Cancels the security-question dialog opened by PasswordReminderListener, writing nothing and
 * leaving the login screen as it was.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
	final  PasswordReminderListener owner;
	private final AlertDialog dialog;

	DialogCancelListener(final PasswordReminderListener owner, final AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		this.dialog.cancel();
	}
}
