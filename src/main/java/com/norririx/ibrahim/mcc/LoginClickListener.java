/*
 * Handles the login button according to activity.mode. Mode 1 compares the password saved in
 * preferences with newPasswordInput. Modes above 1 first save the spinner's chosen user as
 * selected, then compare that user's password with passwordInput. Every success starts
 * CalendarActivity and finishes the login screen; every failure sets an error on the field that
 * mode uses.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.database.User;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

final class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		String currentPassword = "";
		String newPassword = "";

		// For a mode of 0 or below, both strings stay empty. The outcome then depends only on
		// whether preferences hold a password: if they do, the empty input fails on passwordInput.
		if (activity.mode == 1) {
			currentPassword = PrefUtils.getPassword(activity.getApplicationContext());
			newPassword = activity.newPasswordInput.getText().toString();
		} else if (activity.mode > 1) { // A user is selected
			final User user = activity.users.get(activity.userSpinner.getSelectedItemPosition());

			PrefUtils.saveSelectedUser(activity.getApplicationContext(), user.username, user.id, user.prefName,
										user.password);

			// A user without a password is let straight in once saved as the selected user.
			if (null == user.password) {
				final Intent intent = new Intent(activity.getApplicationContext(), CalendarActivity.class);

				activity.startActivity(intent);
				activity.finish();

				return;
			} else {
				currentPassword = user.password;
				newPassword = activity.passwordInput.getText().toString();
			}
		}

		// Preferences are read after the save above. When they hold no password text, login
		// succeeds whatever was typed.
		if (AppUtils.hasText(PrefUtils.getPassword(activity.getApplicationContext()))) {
			if (!AppUtils.hasText(newPassword)) {
				if (activity.mode == 1) {
					activity.newPasswordInput.setError(activity.getString(R.string.password_must_be_fill));
				} else {
					activity.passwordInput.setError(activity.getString(R.string.password_must_be_fill));
				}
			} else if (currentPassword.equals(newPassword)) {
				final Intent intent = new Intent(activity.getApplicationContext(), CalendarActivity.class);

				activity.startActivity(intent);
				activity.finish();
			} else {
				if (activity.mode == 1) {
					activity.newPasswordInput.setError(activity.getString(R.string.password_must_be_same));
				} else {
					activity.passwordInput.setError(activity.getString(R.string.password_must_be_same));
				}
			}
		} else {
			final Intent intent = new Intent(activity.getApplicationContext(), CalendarActivity.class);

			activity.startActivity(intent);
			activity.finish();
		}
	}
}
