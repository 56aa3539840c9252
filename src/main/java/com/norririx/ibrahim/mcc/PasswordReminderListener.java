/*
 * Handles the forgot-password view on the login screen. It finds the user for the current mode,
 * then either emails the stored password (when the user has an email and the device is online) or
 * shows a security-question dialog. Sends per day are limited through emailCount and
 * lastEmailSent, which are saved back to the user table after each send.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.mail.EmailSender;
import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.User;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.DateFormats;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.util.Calendar;

final class PasswordReminderListener implements View.OnClickListener {
	final LoginActivity activity;

	PasswordReminderListener(final LoginActivity activity) {
		this.activity = activity;
	}

	// Reminder strategy:
	// 1.Sending email to user, if the user has an email.
	// 2.Otherwise the security question.
	@Override
	public final void onClick(final View v) {
		final User user;

		// Mode 1 loads the user by the id saved in preferences. Other modes index activity.users
		// with the spinner position, which must match the spinner's entries.
		if (activity.mode == 1) {
			user = Database.getUserDao(activity.getApplicationContext())
						   .getUser(PrefUtils.getUserId(activity.getApplicationContext()));
		} else {
			user = activity.users.get(activity.userSpinner.getSelectedItemPosition());
		}

		if (AppUtils.hasText(user.password)) {
			// Without an email, the security question is tried; with neither, the click does
			// nothing.
			if (AppUtils.hasText(user.email)) {
				try {
					if (activity.isOnline()) {
						// A user with no lastEmailSent skips the limit check and is sent the email
						// with emailCount unchanged.
						if (AppUtils.hasText(user.lastEmailSent)) {
							final Calendar today = Calendar.getInstance();

							AppUtils.clearTime(today);

							final long todayMillis = today.getTimeInMillis();

							today.setTime(DateFormats.standard.parse(user.lastEmailSent));

							// A positive daysBetween from today to lastEmailSent restarts the
							// count at 0. On the same day, a count of 4 becomes 5 and the email is
							// sent, while a count of 5 is refused with a toast.
							if (AppUtils.daysBetween(todayMillis, today.getTimeInMillis()) > 0) {
								user.emailCount = 0;
							} else {
								if (user.emailCount > 4) {
									activity.showToast(R.string.send_email_once_a_day);

									return;
								}

								user.emailCount++;
							}
						}

						// If sending throws, the catch below reports it, and neither lastEmailSent
						// nor emailCount is saved.
						final EmailSender emailSender = new EmailSender();
						final String password = this.activity.getString(R.string.password2dot) + " " + user.password;

						emailSender.send(this.activity.getString(R.string.password_reminder), password, user.email);

						final Calendar today = Calendar.getInstance();

						AppUtils.clearTime(today);

						// The date is stored with its time cleared, in the DateFormats.standard
						// format that the parse above reads back.
						user.lastEmailSent = DateFormats.standard.format(today.getTime());

						Database.getUserDao(this.activity.getApplicationContext()).update(user);

						this.activity.showMessage(R.string.sending_email_success, true);
					} else {
						activity.showToast(R.string.no_internet_connection);
					}
				} catch (final Exception e) {
					// Any exception lands here, including a parse failure on lastEmailSent. The
					// message appends getCause, which may be null.
					activity.showMessage("Error during sending email, Message =" + e.getCause(), true);
				}
			} else if (AppUtils.hasText(user.securityQuestion)) {
				// Get the layout inflater
				final LayoutInflater inflater = this.activity.getLayoutInflater();
				final View alertDialogView = inflater.inflate(R.layout.my_alert_prompt, null);
				final AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
				final AlertDialog alertDialog = builder.create();
				TextView tv = (TextView)alertDialogView.findViewById(R.id.tvTitle);

				tv.setText(R.string.security_question2dot);

				tv = (TextView)alertDialogView.findViewById(R.id.tvMessage);

				tv.setText(user.securityQuestion);

				final ImageButton yesBtn = (ImageButton)alertDialogView.findViewById(R.id.btnOk);

				yesBtn.setOnClickListener(new SecurityAnswerListener(this, alertDialogView, user, alertDialog));

				final ImageButton noBtn = (ImageButton)alertDialogView.findViewById(R.id.btnCancel);

				noBtn.setOnClickListener(new DialogCancelListener(this, alertDialog));

				alertDialog.setView(alertDialogView, 0, 0, 0, 0);

				alertDialog.show();
			}
		} else {
			activity.showToast(R.string.selected_user_has_no_password);
		}
	}
}
