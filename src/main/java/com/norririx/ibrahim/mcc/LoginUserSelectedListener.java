/*
 * Reacts to a choice in the user spinner. Once users are loaded, it shows the password field and
 * the forgot-password view only for a user with a password, then fills the form from that user.
 * Before loading completes, any selection resets the form instead.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.database.User;
import com.norririx.ibrahim.mcc.utils.AppUtils;

final class LoginUserSelectedListener  implements AdapterView.OnItemSelectedListener {
	final LoginActivity activity;

	LoginUserSelectedListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view,
				   final int pos, final long id) {
		if (activity.usersLoaded) {
			final User user = activity.users.get(pos);

            if (AppUtils.hasText(user.password)) {
                activity.forgotPasswordView.setVisibility(View.VISIBLE);
                activity.passwordInput.setVisibility(View.VISIBLE);
            } else {
                activity.forgotPasswordView.setVisibility(View.GONE);
                activity.passwordInput.setVisibility(View.GONE);
            }

            LoginActivity.fillUserFields(activity, user);
		} else {
			LoginActivity.resetLoginForm(activity);
		}
	}

	/**
	 * Clearing the selection leaves the form as it is.
	 */
	@Override
	public final void onNothingSelected(final AdapterView<?> parent) {

	}
}
