/*
 * Checks the typed security answer by lowercasing it with the app's configured locale and
 * comparing it exactly with the stored answer. On a match it closes the dialog, saves the user as
 * selected and opens CalendarActivity. Otherwise it sets an error on the field and leaves the
 * dialog open.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.database.User;
import com.norririx.ibrahim.mcc.utils.ClearableEditText;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

final class SecurityAnswerListener implements View.OnClickListener {
	final  PasswordReminderListener owner;
	private final View view;
	private final User user;
	private final AlertDialog dialog;

	SecurityAnswerListener(final PasswordReminderListener owner, final View view, final User user,
					 final AlertDialog dialog) {
		this.owner = owner;
		this.view = view;
		this.user = user;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		final ClearableEditText cet = (ClearableEditText) this.view.findViewById(R.id.etPromptAnswer);
		// Only the typed side is lowercased, so the stored securityAnswer must already be
		// lowercase in the same locale. There is no trimming, so a trailing space fails the match.
		final String answer = cet.getText().toString().toLowerCase(owner.activity.getResources().getConfiguration().locale);

		if (this.user.securityAnswer.equals(answer)) {
			this.dialog.cancel();

			PrefUtils.saveSelectedUser(owner.activity.getApplicationContext(), this.user.username, this.user.id,
										this.user.prefName, this.user.password);

			final Intent intent = new Intent(owner.activity.getApplicationContext(), CalendarActivity.class);

			owner.activity.startActivity(intent);
			owner.activity.finish();
		} else {
			cet.setError(owner.activity.getString(R.string.wrong_security_answer));
		}
	}
}
