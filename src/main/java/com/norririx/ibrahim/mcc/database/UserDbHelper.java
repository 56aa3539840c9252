/*
 * Reads and writes TBL_USERS rows as User objects. All reads share one query that returns the
 * matching rows ordered by id. Writes map a user to columns through toValues, and each call opens
 * and closes the database itself.
 */
package com.norririx.ibrahim.mcc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's users in TBL_USERS; the id is assigned on insert.
 */
public final class UserDbHelper extends SQLiteOpenHelper {

	/**
	 * The order must match the cursor indexes that query reads, from id at 0 to email_count at 9.
	 */
	private static final String[] COLUMNS = { "id", "username", "password", "email", "security_question",
			"security_answer", "pref_name", "registration_type", "last_email_sent", "email_count" };

	public UserDbHelper(Context context, String dbName) {
		super(context, dbName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT keeps the ids of removed users from being given out again.
		db.execSQL("CREATE TABLE IF NOT EXISTS TBL_USERS ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT," + "username TEXT," + "password TEXT," + "email TEXT,"
				+ "security_question TEXT," + "security_answer TEXT," + "pref_name TEXT,"
				+ "registration_type INTEGER," + "last_email_sent TEXT," + "email_count INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Leaves out id, so update never changes it and insert lets SQLite assign one unless an id is
	 * added.
	 */
	private ContentValues toValues(User u) {
		ContentValues cv = new ContentValues();
		cv.put("username", u.username);
		cv.put("password", u.password);
		cv.put("email", u.email);
		cv.put("security_question", u.securityQuestion);
		cv.put("security_answer", u.securityAnswer);
		cv.put("pref_name", u.prefName);
		cv.put("registration_type", u.registrationType);
		cv.put("last_email_sent", u.lastEmailSent);
		cv.put("email_count", u.emailCount);
		return cv;
	}

	private List<User> query(String selection, String[] args) {
		List<User> users = new ArrayList<User>();
		SQLiteDatabase db = this.getReadableDatabase();
		// A null selection and null args, as getUsers passes, return every row.
		Cursor c = db.query("TBL_USERS", COLUMNS, selection, args, null, null, "id");

		while (c.moveToNext()) {
			User u = new User();
			u.id = c.getInt(0);
			u.username = c.getString(1);
			u.password = c.getString(2);
			u.email = c.getString(3);
			u.securityQuestion = c.getString(4);
			u.securityAnswer = c.getString(5);
			u.prefName = c.getString(6);
			u.registrationType = c.getInt(7);
			u.lastEmailSent = c.getString(8);
			u.emailCount = c.getInt(9);
			users.add(u);
		}

		c.close();
		db.close();
		return users;
	}

	/**
	 * Returns null when no user has that id.
	 */
	public User getUser(int id) {
		// id is the primary key, so at most one row matches.
		List<User> users = query("id=?", new String[] { String.valueOf(id) });
		return users.isEmpty() ? null : users.get(0);
	}

	public List<User> getUsers() {
		return query(null, null);
	}

	/**
	 * Stores the user and sets its new id; returns the id, or -1 on failure.
	 */
	public int insert(User user) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = toValues(user);
		// imported users keep their ids
		if (user.id > 0)
			cv.put("id", user.id);
		// The new id, or -1, is written back to the user, so a failed insert leaves the user's id
		// at -1.
		user.id = (int) db.insert("TBL_USERS", null, cv);
		db.close();
		return user.id;
	}

	public void update(User user) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Matches by id only; a user whose id has no row changes nothing.
		db.update("TBL_USERS", toValues(user), "id=?", new String[] { String.valueOf(user.id) });
		db.close();
	}
}
