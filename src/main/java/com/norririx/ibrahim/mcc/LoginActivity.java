/*
 * Picks the current user at start-up. initViews syncs, then loadUsers reads all users and sets
 * mode from their count. With no users it starts NewUserActivity for a result. With one it saves
 * that user as selected, then either shows the password fields or goes straight to the calendar.
 * With several it lists their names in userSpinner. onActivityResult reloads the users after a
 * saved first user and closes the screen otherwise.
 */
package com.norririx.ibrahim.mcc;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.User;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.ClearableEditText;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the current user. Mode 0 has no user yet, mode 1 one user, mode 2 several users in a
 * spinner.
 */
public class LoginActivity extends CommonActivity
{
	/**
	 * Holds 0, 1 or 2, never more, however many users exist.
	 */
	int mode;
	List<User> users;
	/**
	 * True only once the spinner for several users has its adapter and listener; reset at the
	 * start of every load.
	 */
	boolean usersLoaded = false;
	
	Spinner userSpinner;
	ClearableEditText passwordInput;
	ClearableEditText newPasswordInput;
	TextView forgotPasswordView;
	private ImageButton loginButton;
	
	// The password typed for the previously selected user is cleared
	static void fillUserFields(LoginActivity activity, User user)
	{
		activity.passwordInput.setText("");
		activity.passwordInput.setError(null);
	}
	
	/**
	 * Hides the password field and the reminder link, then clears the typed password and its
	 * error.
	 */
	static void resetLoginForm(LoginActivity activity)
	{
		activity.forgotPasswordView.setVisibility(View.GONE);
		activity.passwordInput.setVisibility(View.GONE);
		fillUserFields(activity, null);
	}
	
	private void loadUsers()
	{
		this.usersLoaded = false;
		this.users = Database.getUserDao(getApplicationContext()).getUsers();
		// Three users give min(3, 2) = 2; no users give 0.
		this.mode = Math.min(this.users.size(), 2);
		
		if(this.mode == 0)
		{
			// The first user is created before anything else; the result reloads the users.
			startActivityForResult(new Intent(this, NewUserActivity.class), 1);
		}
		else if(this.mode == 1)
		{
			User user = this.users.get(0);
			
			// With a single user the selection is saved at once, before any password is checked.
			PrefUtils.saveSelectedUser(getApplicationContext(), user.username, user.id, user.prefName, user.password);
			
			// When the stored password has no text, the calendar opens at once and this screen
			// finishes, so back does not return here.
			if(AppUtils.hasText(user.password))
			{
				this.newPasswordInput.setVisibility(View.VISIBLE);
				this.forgotPasswordView.setVisibility(View.VISIBLE);
			}
			else
			{
				startActivity(new Intent(getApplicationContext(), CalendarActivity.class));
				finish();
			}
		}
		else
		{
			List<String> names = new ArrayList<String>();
			
			for(User user : this.users)
			{
				names.add(user.username);
			}
			
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			this.userSpinner.setAdapter(adapter);
			this.userSpinner.setVisibility(View.VISIBLE);
			this.userSpinner.setOnItemSelectedListener(new LoginUserSelectedListener(this));
			this.usersLoaded = true;
		}
	}
	
	boolean isOnline()
	{
		// getActiveNetworkInfo returns null when no network is active, hence the null check before
		// isConnected.
		NetworkInfo info = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		
		return info != null && info.isConnected();
	}
	
	@Override
	public final void initViews()
	{
		setContentLayout(R.layout.login);
		
		this.userSpinner = (Spinner)findViewById(R.id.spUsers);
		this.passwordInput = (ClearableEditText)findViewById(R.id.etPassword);
		this.newPasswordInput = (ClearableEditText)findViewById(R.id.etNewPassword);
		this.forgotPasswordView = (TextView)findViewById(R.id.tvForgotPassword);
		this.loginButton = (ImageButton)findViewById(R.id.btnLogin);
		
		// Users of an earlier version are imported before they are listed.
		AppUtils.syncAll(this);
		
		loadUsers();
		
		this.loginButton.setOnClickListener(new LoginClickListener(this));
		this.forgotPasswordView.setOnClickListener(new PasswordReminderListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// requestCode is not checked; 1 is the only request this class starts.
		super.onActivityResult(requestCode, resultCode, data);
		
		// Leaving the first user's form without saving leaves the app.
		if(resultCode == RESULT_OK)
		{
			loadUsers();
		}
		else
		{
			finish();
		}
	}
}
