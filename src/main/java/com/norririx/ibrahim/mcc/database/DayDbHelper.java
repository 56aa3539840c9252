/*
 * Reads and writes TBL_DAYS rows as DayRecord objects, keyed by the date int from
 * AppUtils.parseDateInt and a user id. Lookups go through one private query that returns at most
 * the first row of a filtered, optionally ordered select. Writes map a record to columns through
 * toValues. Every method opens the database and closes it before returning, so no connection is
 * held between calls.
 */
package com.norririx.ibrahim.mcc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

/**
 * Keeps day records in TBL_DAYS, one per date and user id. Lookups by millis use the user id from
 * PrefUtils.
 */
public final class DayDbHelper extends SQLiteOpenHelper {

	/**
	 * The order must match the indexes that query reads, from 0 for date to 16 for photo_numbers.
	 */
	private static final String[] COLUMNS = { "date", "user_id", "start_period", "end_period", "pill",
			"ovulation", "has_mood", "has_note", "has_symptoms", "has_notification", "period_length",
			"sex_icon", "temperature", "weight", "cervical_mucus", "pregnancy_test_result", "photo_numbers" };

	private Context context;

	public DayDbHelper(Context context, String dbName) {
		super(context, dbName, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The key on date and user_id allows one row per day and user, so a second insert for the
		// same pair fails.
		db.execSQL("CREATE TABLE IF NOT EXISTS TBL_DAYS ("
				+ "date INTEGER," + "user_id INTEGER," + "start_period INTEGER," + "end_period INTEGER,"
				+ "pill INTEGER," + "ovulation INTEGER," + "has_mood INTEGER," + "has_note INTEGER,"
				+ "has_symptoms INTEGER," + "has_notification INTEGER," + "period_length INTEGER,"
				+ "sex_icon INTEGER," + "temperature REAL," + "weight REAL," + "cervical_mucus INTEGER,"
				+ "pregnancy_test_result INTEGER," + "photo_numbers TEXT, " + "PRIMARY KEY(date,user_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Puts every column, the key included; booleans are stored as 1 or 0.
	 */
	private ContentValues toValues(DayRecord r) {
		ContentValues cv = new ContentValues();
		cv.put("date", r.date);
		cv.put("user_id", r.userId);
		cv.put("start_period", r.startPeriod);
		cv.put("end_period", r.endPeriod);
		cv.put("pill", r.pill);
		cv.put("ovulation", r.ovulation);
		cv.put("has_mood", r.hasMood);
		cv.put("has_note", r.hasNote);
		cv.put("has_symptoms", r.hasSymptoms);
		cv.put("has_notification", r.hasNotification);
		cv.put("period_length", r.periodLength);
		cv.put("sex_icon", r.sexIcon);
		cv.put("temperature", r.temperature);
		cv.put("weight", r.weight);
		cv.put("cervical_mucus", r.cervicalMucus);
		cv.put("pregnancy_test_result", r.pregnancyTestResult);
		cv.put("photo_numbers", r.photoNumbers);
		return cv;
	}

	//reads the first row of the query, or null when there is none
	private DayRecord query(String selection, String[] args, String orderBy) {
		SQLiteDatabase db = this.getReadableDatabase();
		// The limit of 1 keeps only the first row, so orderBy decides which row that is.
		Cursor c = db.query("TBL_DAYS", COLUMNS, selection, args, null, null, orderBy, "1");

		DayRecord r = null;
		if (c.moveToFirst()) {
			r = new DayRecord();
			r.date = c.getInt(0);
			r.userId = c.getInt(1);
			// Only a stored 1 reads as true.
			r.startPeriod = c.getInt(2) == 1;
			r.endPeriod = c.getInt(3) == 1;
			r.pill = c.getInt(4) == 1;
			r.ovulation = c.getInt(5) == 1;
			r.hasMood = c.getInt(6) == 1;
			r.hasNote = c.getInt(7) == 1;
			r.hasSymptoms = c.getInt(8) == 1;
			r.hasNotification = c.getInt(9) == 1;
			r.periodLength = c.getInt(10);
			r.sexIcon = c.getInt(11);
			r.temperature = c.getDouble(12);
			r.weight = c.getDouble(13);
			r.cervicalMucus = c.getInt(14);
			r.pregnancyTestResult = c.getInt(15);
			r.photoNumbers = c.getString(16);
		}

		c.close();
		db.close();
		return r;
	}

	/**
	 * Gives the current user id as text for the query arguments.
	 */
	private String userId() {
		return String.valueOf(PrefUtils.getUserId(context.getApplicationContext()));
	}

	public DayRecord getDay(long millis) {
		// Converts the millis to a date int and uses the current user id, the same key that
		// callers build when inserting.
		return getDay(AppUtils.parseDateInt(millis), PrefUtils.getUserId(context.getApplicationContext()));
	}

	public DayRecord getDay(int date, int userId) {
		// Returns null when that date and user have no row.
		return query(AppUtils.buildWhereClause(new String[] { "date", "user_id" }),
				new String[] { String.valueOf(date), String.valueOf(userId) }, null);
	}

	//the nearest earlier record of the current user that starts or ends a period
	public DayRecord getPreviousRecord(long millis) {
		// Sorting by date DESC under the limit of 1 gives the nearest earlier day; this order
		// assumes later days get larger date ints.
		return query("date<? AND user_id=? AND (start_period=1 OR end_period=1)",
				new String[] { String.valueOf(AppUtils.parseDateInt(millis)), userId() }, "date DESC");
	}

	//the nearest later record of the current user that starts or ends a period
	public DayRecord getNextRecord(long millis) {
		// Sorting ASC picks the nearest later day; the given day itself is never matched.
		return query("date>? AND user_id=? AND (start_period=1 OR end_period=1)",
				new String[] { String.valueOf(AppUtils.parseDateInt(millis)), userId() }, "date ASC");
	}

	/**
	 * Returns the row id cast to int, or -1 on failure such as a duplicate key.
	 */
	public int insert(DayRecord record) {
		SQLiteDatabase db = this.getWritableDatabase();
		long id = db.insert("TBL_DAYS", null, toValues(record));
		db.close();
		return (int) id;
	}

	public void update(DayRecord record) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Both key parts come from the record, so a record without a matching row changes nothing.
		db.update("TBL_DAYS", toValues(record), AppUtils.buildWhereClause(new String[] { "date", "user_id" }),
				new String[] { String.valueOf(record.date), String.valueOf(record.userId) });
		db.close();
	}

	public void deleteDayForDate(long millis) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes only the current user's row for that day.
		db.delete("TBL_DAYS", AppUtils.buildWhereClause(new String[] { "date", "user_id" }),
				new String[] { String.valueOf(AppUtils.parseDateInt(millis)), userId() });
		db.close();
	}
}
