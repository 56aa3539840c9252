/*
 * Keeps notification entries in TBL_NOTIFICATIONS, one row per date, user and notification id.
 * Each entry also carries not_unique_id, a counter that is handed out across the whole table.
 * Every method opens the database, runs one statement and closes it. Methods that take millis
 * reduce them with AppUtils.parseDateInt and filter on the user id from PrefUtils. addNotification
 * and updateNotification use the fields set on the NotificationEntry. getNextNotificationId
 * numbers entries within one date and user, while getNextUniqueId numbers them across every date
 * and user.
 */
package com.norririx.ibrahim.mcc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public final class NotificationDbHelper extends SQLiteOpenHelper {

	/**
	 * Used only to read the current user id through PrefUtils for each query.
	 */
	private Context context;

	public NotificationDbHelper(Context context, String dbName) {
		super(context, dbName, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// not_unique_id is outside the primary key, so the table itself does not stop two rows
		// from sharing one. Its uniqueness depends on callers taking values from getNextUniqueId.
		db.execSQL("CREATE TABLE IF NOT EXISTS TBL_NOTIFICATIONS ("
				+ "date INTEGER," + "user_id INTEGER,"
				+ "notification_id INTEGER," + "not_unique_id INTEGER,"
				+ "subject TEXT," + "time_ago INTEGER," + "time TEXT, "
				+ "PRIMARY KEY(date,user_id,notification_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Returns the rowid cast to int, or -1 when the insert fails, for example when the date,
	 * user_id and notification_id key is already taken.
	 */
	public int addNotification(NotificationEntry notification) {
		SQLiteDatabase dbWrite = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("date", notification.date);
		contentValues.put("user_id", notification.userId);
		contentValues.put("notification_id", notification.notificationId);
		contentValues.put("subject", notification.subject);
		contentValues.put("time", notification.time);
		contentValues.put("time_ago", notification.timeAgo);
		contentValues.put("not_unique_id", notification.notUniqueId);
		long id = dbWrite.insert("TBL_NOTIFICATIONS", null, contentValues);
		dbWrite.close();
		return (int) id;
	}

	public void deleteNotificationsForDate(long millis) {
		SQLiteDatabase db = this.getWritableDatabase();

		int date = AppUtils.parseDateInt(millis);
		// Removes every notification of the current user whose date equals the parsed day.
		db.delete(
				"TBL_NOTIFICATIONS",
				AppUtils.buildWhereClause(new String[] { "date", "user_id" }),
				new String[] { String.valueOf(date),
						String.valueOf(PrefUtils.getUserId(context.getApplicationContext())) });

		db.close();
	}

	public void deleteNotification(long millis, int notificationId) {
		SQLiteDatabase db = this.getWritableDatabase();

		int date = AppUtils.parseDateInt(millis);
		db.delete(
				"TBL_NOTIFICATIONS",
				AppUtils.buildWhereClause(new String[] { "date", "user_id",
						"notification_id" }),
				new String[] { String.valueOf(date),
						String.valueOf(PrefUtils.getUserId(context.getApplicationContext())),
						String.valueOf(notificationId) });

		db.close();

	}

	/**
	 * Returns null when no row matches. The date, notification id and user id are set from the
	 * arguments and preferences, not read back from the row.
	 */
	public NotificationEntry getNotification(long millis, int notificationId) {

		SQLiteDatabase db = this.getReadableDatabase();

		int date = AppUtils.parseDateInt(millis);
		Cursor cursor = db.query(
				"TBL_NOTIFICATIONS",
				new String[] { "subject", "time", "time_ago", "not_unique_id" },
				AppUtils.buildWhereClause(new String[] { "date", "user_id",
						"notification_id" }),
				new String[] { String.valueOf(date),
						String.valueOf(PrefUtils.getUserId(context.getApplicationContext())),
						String.valueOf(notificationId) },
				null, null, null, null);

		NotificationEntry notification = null;
		if (cursor.moveToFirst()) {
			notification = new NotificationEntry();
			notification.date = date;
			notification.notificationId = notificationId;
			notification.userId = PrefUtils.getUserId(context.getApplicationContext());
			notification.subject = cursor.getString(0);
			notification.time = cursor.getString(1);
			notification.timeAgo = cursor.getInt(2);
			notification.notUniqueId = cursor.getInt(3);
		}

		db.close();
		cursor.close();
		return notification;

	}

	/**
	 * Returns a raw List of NotificationEntry, which is empty for a day without entries. The order
	 * is unspecified because no ORDER BY is given.
	 */
	public List getNotifications(long millis) {
		List notifications = new ArrayList();
		SQLiteDatabase db = this.getReadableDatabase();

		int date = AppUtils.parseDateInt(millis);
		Cursor cursor = db.query(
				"TBL_NOTIFICATIONS",
				new String[] { "notification_id", "subject", "time",
						"time_ago", "not_unique_id" },
				AppUtils.buildWhereClause(new String[] { "date", "user_id" }),
				new String[] { String.valueOf(date),
						String.valueOf(PrefUtils.getUserId(context.getApplicationContext())) },
				null, null, null, null);

		while (cursor.moveToNext()) {
			NotificationEntry notification = new NotificationEntry();
			notification.date = date;
			notification.notificationId = cursor.getInt(0);
			notification.userId = PrefUtils.getUserId(context.getApplicationContext());
			notification.subject = cursor.getString(1);
			notification.time = cursor.getString(2);
			notification.timeAgo = cursor.getInt(3);
			notification.notUniqueId = cursor.getInt(4);
			notifications.add(notification);
		}

		db.close();
		cursor.close();

		return notifications;
	}

	/**
	 * Updates subject, time and time_ago only, so not_unique_id and the key columns are left as
	 * they were. A key that matches no row changes nothing.
	 */
	public void updateNotification(NotificationEntry n) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put("subject", n.subject);
		cv.put("time", n.time);
		cv.put("time_ago", n.timeAgo);

		db.update(
				"TBL_NOTIFICATIONS",
				cv,
				AppUtils.buildWhereClause(new String[] { "date", "user_id",
						"notification_id" }),
				new String[] { String.valueOf(n.date),
						String.valueOf(n.userId),
						String.valueOf(n.notificationId) });

		db.close();
	}

	/**
	 * At most one id is read because of the descending sort and limit 1. A largest notification_id
	 * of 7 gives 8, and no rows give 1.
	 */
	public int getNextNotificationId(long millis) {

		int nexId = -1;
		SQLiteDatabase db = this.getReadableDatabase();
		int date = AppUtils.parseDateInt(millis);
		Cursor cursor = db
				.query(
						"TBL_NOTIFICATIONS",
						new String[] { "notification_id" },
						AppUtils.buildWhereClause(new String[] { "date",
								"user_id" }),
						new String[] { String.valueOf(date),
								String.valueOf(PrefUtils.getUserId(context.getApplicationContext())) },
						null, null, "notification_id DESC", "1");

		while (cursor.moveToNext()) {
			nexId = cursor.getInt(0);
		}

		db.close();
		cursor.close();

		if (nexId > 0) {
			nexId = nexId + 1;
		} else {
			nexId = 1;
		}
		return nexId;

	}

	/**
	 * Unlike the other next-id lookups, this one has no where clause, so it spans all dates and
	 * users. For example, if one user's rows hold not_unique_id 3 and another user's hold 9, the
	 * result is 10. An empty table, or a largest value of 0 or less, gives 1.
	 */
	public int getNextUniqueId() {

		int nexId = -1;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("TBL_NOTIFICATIONS",
				new String[] { "not_unique_id" }, null, null, null, null,
				"not_unique_id DESC", "1");

		while (cursor.moveToNext()) {
			nexId = cursor.getInt(0);
		}

		db.close();
		cursor.close();

		if (nexId > 0) {
			nexId = nexId + 1;
		} else {
			nexId = 1;
		}
		return nexId;

	}

}
