/*
 * Robolectric tests of the sign-in flow. They cover the splash hand-off, creating the first user
 * through NewUserActivity, form validation, choosing among several users, and password recovery by
 * mailed reminder or security question. Users are inserted straight through the user DAO before
 * LoginActivity is built, because LoginActivity decides during setup whether to open the calendar,
 * ask for a password or start the new-user form. Results between screens are passed by hand with
 * receiveResult. The mail test runs a local GreenMail SMTP server and always stops it in a finally
 * block.
 */
package com.norririx.ibrahim.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.User;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import jakarta.mail.internet.MimeMessage;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Every helper user gets the lower-case answer "tom", which matches how the new-user form
	 * stores answers.
	 */
	private User user(String name, String password, String email, String question) {
		User user = new User();
		user.username = name;
		user.password = password;
		user.email = email;
		user.securityQuestion = question;
		user.securityAnswer = "tom";
		Database.getUserDao(context).insert(user);
		return user;
	}

	// As the splash timer opens it.
	private LoginActivity login() {
		return Robolectric.buildActivity(LoginActivity.class, new Intent(context, LoginActivity.class)).setup().get();
	}

	private static void assertOpened(Activity activity, Class<?> screen) {
		// The next started activity must be the expected screen, and the current one must be
		// finishing, so the login screen does not stay on the back stack.
		assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	private void assertError(EditText input, int message) {
		assertEquals(context.getString(message), input.getError().toString());
	}

	private void assertToast(int message) {
		// Toasts use a custom layout, so the message is read from its tvToastMessage view, not
		// from the toast's own text.
		TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastMessage);
		assertEquals(context.getString(message), text.getText().toString());
	}

	@Test
	public void splashOpensLogin() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Two seconds on the main looper lets the splash timer fire.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertOpened(splash, LoginActivity.class);
	}

	@Test
	public void firstUserIsCreatedThenLogsIn() {
		LoginActivity login = login();
		// With no users stored, login starts the new-user form at once. The same intent is used to
		// build the form so that its result can be routed back.
		Intent request = shadowOf(login).getNextStartedActivity();
		NewUserActivity form = Robolectric.buildActivity(NewUserActivity.class, request).setup().get();
		form.usernameInput.setText("ayse");
		form.passwordInput.setText("secret");
		form.passwordReInput.setText("secret");
		form.securityQueInput.setText("Pet?");
		form.answerInput.setText("Tom");
		form.findViewById(R.id.btnSave).performClick();
		User saved = Database.getUserDao(context).getUsers().get(0);
		assertEquals("tom", saved.securityAnswer); // stored in lower case

		// Handing the form's result to login makes the new user current and shows the field for
		// setting a new password.
		shadowOf(login).receiveResult(request, Activity.RESULT_OK, shadowOf(form).getResultIntent());
		assertEquals(saved.id, PrefUtils.getUserId(context));
		assertEquals(View.VISIBLE, login.newPasswordInput.getVisibility());
		login.newPasswordInput.setText("secret");
		login.findViewById(R.id.btnLogin).performClick();
		assertOpened(login, CalendarActivity.class);
	}

	@Test
	public void newUserFormChecksItsFields() {
		NewUserActivity form = Robolectric.buildActivity(NewUserActivity.class).setup().get();
		View save = form.findViewById(R.id.btnSave);
		save.performClick();
		// The checks run in a fixed order, and each click reports only the first failing field. An
		// empty username comes before everything else.
		assertError(form.usernameInput, R.string.username_must_be_fill);
		form.usernameInput.setText("ayse");
		form.passwordInput.setText("a");
		save.performClick();
		// A password with no matching retype is reported as a mismatch.
		assertError(form.passwordInput, R.string.password_must_be_same);
		form.passwordReInput.setText("a");
		form.emailProRadio.performClick();
		assertEquals(View.VISIBLE, form.emailProLayout.getVisibility());
		save.performClick();
		assertError(form.emailProInput, R.string.email_must_be_fill);
		// A value with nothing after the @ fails the format check.
		form.emailProInput.setText("ayse@");
		save.performClick();
		assertError(form.emailProInput, R.string.email_must_be_valid);
		// Switching to the security-question option hides the email fields, so the invalid email
		// no longer blocks saving.
		form.securityQuestionRadio.performClick();
		assertEquals(View.GONE, form.emailProLayout.getVisibility());
		save.performClick();
		assertError(form.securityQueInput, R.string.question_and_answer_must_be_fill);
		form.securityQueInput.setText("Pet?");
		save.performClick();
		// Both empty question and empty answer use the same message, but it is set on whichever
		// field is empty.
		assertError(form.answerInput, R.string.question_and_answer_must_be_fill);
		form.findViewById(R.id.btnCancel).performClick();
		assertTrue(form.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
	}

	@Test
	public void onlyUserWithoutPasswordGoesStraightIn() {
		User ayse = user("ayse", null, null, null);
		// A single user with no password is signed in during setup and sent to the calendar
		// without any input.
		assertOpened(login(), CalendarActivity.class);
		assertEquals(ayse.id, PrefUtils.getUserId(context));
	}

	@Test
	public void severalUsersChooseInTheSpinner() {
		User ayse = user("ayse", null, null, null);
		user("zeynep", "secret", null, null);
		LoginActivity login = login();
		assertEquals(2, login.userSpinner.getCount());
		login.userSpinner.setSelection(1);
		// Spinner selection is delivered through the looper, so it is idled before visibility is
		// checked.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, login.passwordInput.getVisibility());
		View button = login.findViewById(R.id.btnLogin);
		button.performClick();
		assertError(login.passwordInput, R.string.password_must_be_fill);
		login.passwordInput.setText("wrong");
		button.performClick();
		// A wrong password reuses the password_must_be_same message.
		assertError(login.passwordInput, R.string.password_must_be_same);

		login.userSpinner.setSelection(0);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, login.forgotPasswordView.getVisibility());
		// The forgot-password link is hidden for a user without a password, yet a click still
		// reports that there is nothing to recover.
		login.forgotPasswordView.performClick();
		assertToast(R.string.selected_user_has_no_password);
		button.performClick();
		assertOpened(login, CalendarActivity.class);
		assertEquals(ayse.id, PrefUtils.getUserId(context));
	}

	@Test
	public void reminderMailsThePasswordUpToTheDailyLimit() throws Exception {
		// Port 0 lets the server take a free port. The mail.smtp properties then point the app's
		// sender at it.
		GreenMail mail = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp"));
		mail.start();
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
		try {
			User ayse = user("ayse", "secret", "ayse@example.com", null);
			login().forgotPasswordView.performClick();
			assertToast(R.string.sending_email_success);
			MimeMessage message = mail.getReceivedMessages()[0];
			assertEquals(context.getString(R.string.password_reminder), message.getSubject());
			// The reminder carries the stored password in its body.
			assertTrue(GreenMailUtil.getBody(message).contains("secret"));

			// The same day, after five more mails, no mail goes.
			User stored = Database.getUserDao(context).getUser(ayse.id);
			assertTrue(AppUtils.hasText(stored.lastEmailSent));
			// After the first reminder, lastEmailSent is set. A count of 5 on the same day means
			// the daily limit has been reached.
			stored.emailCount = 5;
			Database.getUserDao(context).update(stored);
			login().forgotPasswordView.performClick();
			assertToast(R.string.send_email_once_a_day);
			// Only the first reminder reached the server.
			assertEquals(1, mail.getReceivedMessages().length);
		} finally {
			// The properties are cleared and the server stopped even when an assertion fails, so
			// other tests do not send to a dead port.
			System.clearProperty("mail.smtp.host");
			System.clearProperty("mail.smtp.port");
			mail.stop();
		}
	}

	@Test
	public void reminderNeedsTheInternet() {
		user("ayse", "secret", "ayse@example.com", null);
		// No active network makes the reminder stop before any sending.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		login().forgotPasswordView.performClick();
		assertToast(R.string.no_internet_connection);
	}

	@Test
	public void securityAnswerInAnyCaseOpensTheCalendar() {
		user("ayse", "secret", null, "Pet?");
		LoginActivity login = login();
		login.forgotPasswordView.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Pet?", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
		EditText answer = (EditText) dialog.findViewById(R.id.etPromptAnswer);
		answer.setText("cat");
		dialog.findViewById(R.id.btnOk).performClick();
		// A wrong answer keeps the dialog open and marks the answer field.
		assertError(answer, R.string.wrong_security_answer);
		// Upper case is accepted because the answer is compared without regard to case against the
		// stored lower-case value.
		answer.setText("TOM");
		dialog.findViewById(R.id.btnOk).performClick();
		assertOpened(login, CalendarActivity.class);
	}
}
