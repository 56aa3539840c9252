/*
 * Shows the form for creating a new user or editing the current user's details, chosen by the
 * "update" extra. When updating, initViews loads the user by the id stored in preferences and
 * fills in the username, password and either the email or the security question and answer. A new
 * user starts with the security question option selected. validate checks the form in a fixed
 * order and stops at the first problem, and the save listener, which receives this activity,
 * relies on it along with the public input fields.
 */
package com.norririx.ibrahim.mcc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.User;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.ClearableEditText;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

public class NewUserActivity extends CommonActivity
{	
	User user;
	/**
	 * Set from the "update" extra. It chooses both the screen title and whether an existing user
	 * is loaded into the form.
	 */
	boolean update = false;
	
	private ImageButton saveButton;
	private ImageButton cancelButton;
	
	RadioGroup securityTypeGroup;
	RadioButton emailProRadio;
	RadioButton securityQuestionRadio;

	ClearableEditText usernameInput;
	ClearableEditText passwordInput;
	ClearableEditText passwordReInput;

	LinearLayout emailProLayout;
	LinearLayout securityQueLayout;
	ClearableEditText emailProInput;
	ClearableEditText securityQueInput;
	ClearableEditText answerInput;
	
	private View.OnClickListener saveClickListener;
	
	// Checks the form, marks the first invalid field and returns whether it can be saved
	static boolean validate(NewUserActivity activity)
	{
		// The checks run in order: username, then the two passwords, then the security option.
		// Only the first failing field gets an error and focus, and the method then returns false.
		if(!AppUtils.hasText(activity.usernameInput.getText().toString()))
		{
			activity.usernameInput.setError(activity.getString(R.string.username_must_be_fill));
			activity.usernameInput.requestFocus();
			
			return false;
		}
		
		String password = activity.passwordInput.getText().toString();
		String passwordRe = activity.passwordReInput.getText().toString();
		boolean hasPassword = AppUtils.hasText(password);
		
		// Both passwords empty passes, which means no password. "abc" with "" fails on the first
		// test, and "abc" with "abd" fails on equals.
		if(hasPassword != AppUtils.hasText(passwordRe) || !password.equals(passwordRe))
		{
			activity.passwordInput.setError(activity.getString(R.string.password_must_be_same));
			activity.passwordInput.requestFocus();
			
			return false;
		}
		
		// Email or question details are only required when a password is set. If no radio button
		// is checked, neither branch runs and the form is still valid.
		if(hasPassword)
		{
			if(activity.emailProRadio.getId() == activity.securityTypeGroup.getCheckedRadioButtonId())
			{
				String email = activity.emailProInput.getText().toString();
				
				if(!AppUtils.hasText(email))
				{
					activity.emailProInput.setError(activity.getString(R.string.email_must_be_fill));
					activity.emailProInput.requestFocus();
					
					return false;
				}
				
				// The email must be present and must pass AppUtils.isValidEmail, with a separate
				// error message for each.
				if(!AppUtils.isValidEmail(email))
				{
					activity.emailProInput.setError(activity.getString(R.string.email_must_be_valid));
					activity.emailProInput.requestFocus();
					
					return false;
				}
			}
			else if(activity.securityQuestionRadio.getId() == activity.securityTypeGroup.getCheckedRadioButtonId())
			{
				String question = activity.securityQueInput.getText().toString();
				String answer = activity.answerInput.getText().toString();
				
				if(!AppUtils.hasText(question))
				{
					activity.securityQueInput.setError(activity.getString(R.string.question_and_answer_must_be_fill));
					activity.securityQueInput.requestFocus();
					
					return false;
				}
				
				if(!AppUtils.hasText(answer))
				{
					activity.answerInput.setError(activity.getString(R.string.question_and_answer_must_be_fill));
					activity.answerInput.requestFocus();
					
					return false;
				}
			}
		}
		
		return true;
	}
	
	@Override
	public final void initViews()
	{
		// The update flag is read before setContentLayout because the screen title depends on it.
		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
		    // A missing "update" extra, or no extras at all, leaves the form in new-user mode.
		    this.update = extras.getBoolean("update", false);
		}
		
		setContentLayout(R.layout.new_user, this.update ? R.string.user_details : R.string.new_user);

		this.saveButton = (ImageButton)findViewById(R.id.btnSave);
		this.cancelButton = (ImageButton)findViewById(R.id.btnCancel);

		this.securityTypeGroup = (RadioGroup)findViewById(R.id.rgSecurityType);
		this.emailProRadio = (RadioButton)findViewById(R.id.rbEmailPro);
		this.securityQuestionRadio = (RadioButton)findViewById(R.id.rbSecurityQue);

		this.usernameInput = (ClearableEditText)findViewById(R.id.etUsername);
		this.passwordInput = (ClearableEditText)findViewById(R.id.etPassword);
		this.passwordReInput = (ClearableEditText)findViewById(R.id.etPasswordRe);

		this.emailProLayout = (LinearLayout)findViewById(R.id.lyEmailPro);
		this.securityQueLayout = (LinearLayout)findViewById(R.id.lySecurityQue);
		this.emailProInput = (ClearableEditText)findViewById(R.id.etEmailPro);
		this.securityQueInput = (ClearableEditText)findViewById(R.id.etSecurityQue);
		this.answerInput = (ClearableEditText)findViewById(R.id.etAnswer);

		if(this.update)
		{
			// The update path needs a user row for the id in preferences, because the fields are
			// read from the result right away.
			this.user = Database.getUserDao(getApplicationContext()).getUser(PrefUtils.getUserId(getApplicationContext()));
		
			this.usernameInput.setText(this.user.username);
			this.passwordInput.setText(this.user.password);
			this.passwordReInput.setText(this.user.password);
			
			// A stored email decides the form: the email option and layout are shown. Otherwise
			// the security question option is shown with the stored question and answer.
			if(AppUtils.hasText(this.user.email))
			{
				this.emailProRadio.setChecked(true);
				this.emailProInput.setText(this.user.email);
				this.emailProLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				this.securityQuestionRadio.setChecked(true);
				this.securityQueInput.setText(this.user.securityQuestion);
				this.answerInput.setText(this.user.securityAnswer);
				this.securityQueLayout.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			// A new user starts on the security question option with its layout shown, and the
			// email layout keeps its visibility from the layout file.
			this.securityQuestionRadio.setChecked(true);
			this.securityQueLayout.setVisibility(View.VISIBLE);
		}
		
		this.saveClickListener = new SaveUserClickListener(this);
		this.saveButton.setOnClickListener(this.saveClickListener);
		this.cancelButton.setOnClickListener(new CancelUserListener(NewUserActivity.this));
		// SecurityTypeListener reacts to changes of the radio selection, and validate reads that
		// same selection to decide which fields to check.
		this.securityTypeGroup.setOnCheckedChangeListener(new SecurityTypeListener(this));
	}
}
