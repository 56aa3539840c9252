/*
 * Test helper for the Robolectric tests: SymptomsTest calls login from setUp, so every test starts
 * with one stored, selected user before any screen opens.
 */
package com.norririx.ibrahim.mcc;

import android.content.Context;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.User;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

/**
 * Logs a user in the way the login screen leaves it: stored, then made the current user.
 */
final class TestSupport {

	static User login(Context context) {
		User user = new User();
		user.username = "ayse";
		user.prefName = AppUtils.generatePrefName();
		Database.getUserDao(context).insert(user);
		// Password is never set here, so the selection gets that field's default.
		PrefUtils.saveSelectedUser(context, user.username, user.id, user.prefName, user.password);
		return user;
	}
}
