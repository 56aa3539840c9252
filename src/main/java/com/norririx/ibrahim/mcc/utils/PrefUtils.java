/*
 * Reads and writes the current user's name, id, password and preferences-file name in one global
 * preferences file, with fallbacks while none is stored. Other code opens the per-user file by the
 * name that getPreferencesName returns.
 */
package com.norririx.ibrahim.mcc.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The current user lives in a global preferences file; each user's own settings live in the file
 * named by that user's prefName.
 */
public final class PrefUtils {

	private static final String GLOBAL_PREFS = "MY_MCC_GLOBAL_PREF";

	// the settings file used while no user is chosen
	private static final String DEFAULT_PREFS = "MY_MCC_PREF";

	private static SharedPreferences global(Context context) {
		return context.getSharedPreferences(GLOBAL_PREFS, Context.MODE_PRIVATE);
	}

	//the name of the current user's own preferences file
	public static String getPreferencesName(Context context) {
		// Falls back to DEFAULT_PREFS, so settings read before any user is chosen come from that
		// file.
		return global(context).getString("pref_name", DEFAULT_PREFS);
	}

	//the id of the current user, -1 while none is chosen
	public static int getUserId(Context context) {
		return global(context).getInt("user_id", -1);
	}

	public static String getUsername(Context context) {
		return global(context).getString("username", null);
	}

	public static String getPassword(Context context) {
		return global(context).getString("password", null);
	}

	//makes the given user the current one
	public static void saveSelectedUser(Context context, String username, int id, String prefName, String password) {
		// commit writes synchronously, so the new user is on disk when this returns; all four keys
		// change in one edit.
		global(context).edit().putString("username", username).putInt("user_id", id)
				.putString("pref_name", prefName).putString("password", password).commit();
	}
}
