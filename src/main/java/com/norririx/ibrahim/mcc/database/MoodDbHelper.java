/*
 * Keeps mood entries in TBL_MOODS, one row per date, user and mood id, with add, delete, fetch,
 * update and next-id operations. Every method opens the database, runs one statement and closes it
 * again. Reads, deletes and id lookups take epoch millis, reduce them with AppUtils.parseDateInt
 * and scope rows to the user id from PrefUtils. addMood and updateMood instead use the date and
 * user id already set on the MoodEntry.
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

public final class MoodDbHelper extends SQLiteOpenHelper {

	/**
	 * Kept only so each call can read the current user id through PrefUtils.
	 */
	private Context context;

	public MoodDbHelper(Context context, String dbName) {
		super(context, dbName, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The composite key lets a mood_id repeat across days or users, but not within one day for
		// one user.
		db.execSQL("CREATE TABLE IF NOT EXISTS TBL_MOODS ("
				+ "date INTEGER," + "user_id INTEGER," + "mood_id INTEGER,"
				+ "mood_time_type INTEGER," + "mood_pos INTEGER,"
				+ "end_time TEXT," + "start_time TEXT, "
				+ "PRIMARY KEY(date,user_id,mood_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Returns the new rowid cast to int, or -1 when SQLiteDatabase.insert fails, for example when
	 * the date, user_id and mood_id triple already exists.
	 */
	public int addMood(MoodEntry mood) {
		SQLiteDatabase dbWrite = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("date", mood.date);
		contentValues.put("user_id", mood.userId);
		contentValues.put("mood_id", mood.moodId);
		contentValues.put("mood_time_type", mood.moodTimeType);
		contentValues.put("mood_pos", mood.moodPos);
		contentValues.put("start_time", mood.startTime);
		contentValues.put("end_time", mood.endTime);
		long id = dbWrite.insert("TBL_MOODS", null, contentValues);
		dbWrite.close();
		return (int) id;
	}

	public void deleteMoodsForDate(long millis) {
		SQLiteDatabase db = this.getWritableDatabase();

		int date = AppUtils.parseDateInt(millis);
		// The argument strings must follow the column order passed to buildWhereClause: the date
		// first, then the user id.
		db.delete(
				"TBL_MOODS",
				AppUtils.buildWhereClause(new String[] { "date", "user_id" }),
				new String[] { String.valueOf(date),
						String.valueOf(PrefUtils.getUserId(context.getApplicationContext())) });

		db.close();
	}

	public void deleteMood(long millis, int moodId) {
		SQLiteDatabase db = this.getWritableDatabase();

		int date = AppUtils.parseDateInt(millis);
		db.delete(
				"TBL_MOODS",
				AppUtils.buildWhereClause(new String[] { "date", "user_id",
						"mood_id" }),
				new String[] { String.valueOf(date),
						String.valueOf(PrefUtils.getUserId(context.getApplicationContext())),
						String.valueOf(moodId) });

		db.close();

	}

	/**
	 * Returns null when no row matches. The date, mood id and user id come from the inputs and
	 * preferences, because the query selects only the other four columns.
	 */
	public MoodEntry getMood(long millis, int moodId) {

		SQLiteDatabase db = this.getReadableDatabase();

		int date = AppUtils.parseDateInt(millis);
		Cursor cursor = db.query(
				"TBL_MOODS",
				new String[] { "mood_time_type", "start_time", "end_time",
						"mood_pos" },
				AppUtils.buildWhereClause(new String[] { "date", "user_id",
						"mood_id" }),
				new String[] { String.valueOf(date),
						String.valueOf(PrefUtils.getUserId(context.getApplicationContext())),
						String.valueOf(moodId) },
				null, null, null, null);

		MoodEntry mood = null;
		if (cursor.moveToFirst()) {
			mood = new MoodEntry();
			mood.date = date;
			mood.moodId = moodId;
			mood.userId = PrefUtils.getUserId(context.getApplicationContext());
			mood.moodTimeType = cursor.getInt(0);
			mood.startTime = cursor.getString(1);
			mood.endTime = cursor.getString(2);
			mood.moodPos = cursor.getInt(3);

		}

		db.close();
		cursor.close();
		return mood;

	}

	/**
	 * Returns a raw List of MoodEntry, which is empty when the current user has no moods on that
	 * date. No ORDER BY is given, so rows come back in SQLite's order.
	 */
	public List getMoods(long millis) {
		List moods = new ArrayList();
		SQLiteDatabase db = this.getReadableDatabase();

		int date = AppUtils.parseDateInt(millis);
		Cursor cursor = db
				.query(
						"TBL_MOODS",
						new String[] { "mood_id", "mood_time_type",
								"start_time", "end_time", "mood_pos" },
						AppUtils.buildWhereClause(new String[] { "date",
								"user_id" }),
						new String[] { String.valueOf(date),
								String.valueOf(PrefUtils.getUserId(context.getApplicationContext())) },
						null, null, null, null);

		while (cursor.moveToNext()) {
			MoodEntry mood = new MoodEntry();
			mood.date = date;
			mood.moodId = cursor.getInt(0);
			mood.userId = PrefUtils.getUserId(context.getApplicationContext());
			mood.moodTimeType = cursor.getInt(1);
			mood.startTime = cursor.getString(2);
			mood.endTime = cursor.getString(3);
			mood.moodPos = cursor.getInt(4);
			moods.add(mood);
		}

		db.close();
		cursor.close();

		return moods;
	}

	/**
	 * Overwrites only the four non-key columns, so the key never changes. If no row has this date,
	 * user and mood id, nothing is updated and no error is raised.
	 */
	public void updateMood(MoodEntry m) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put("mood_time_type", m.moodTimeType);
		cv.put("start_time", m.startTime);
		cv.put("end_time", m.endTime);
		cv.put("mood_pos", m.moodPos);

		db.update(
				"TBL_MOODS",
				cv,
				AppUtils.buildWhereClause(new String[] { "date", "user_id",
						"mood_id" }),
				new String[] { String.valueOf(m.date),
						String.valueOf(m.userId),
						String.valueOf(m.moodId) });

		db.close();
	}

	/**
	 * The query sorts descending with limit 1, so the loop reads at most one id. For example, ids
	 * 1, 2 and 5 give 6, while no rows, or a largest id of 0 or less, give 1.
	 */
	public int getNextMoodId(long millis) {

		int nexId = -1;
		SQLiteDatabase db = this.getReadableDatabase();
		int date = AppUtils.parseDateInt(millis);
		Cursor cursor = db
				.query(
						"TBL_MOODS",
						new String[] { "mood_id" },
						AppUtils.buildWhereClause(new String[] { "date",
								"user_id" }),
						new String[] { String.valueOf(date),
								String.valueOf(PrefUtils.getUserId(context.getApplicationContext())) },
						null, null, "mood_id DESC", "1");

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
