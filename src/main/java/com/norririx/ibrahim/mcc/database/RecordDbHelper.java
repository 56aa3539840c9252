/*
 * Reads and writes per-day symptom rows as RecordKey objects, keyed by date int, user id and
 * symptom index. All reads go through one query that returns every matching row, ordered by date
 * and then symptom_index. Every call opens and closes the database itself.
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

/**
 * Keeps the symptoms of a day in TBL_SYMPTOM_RECORDS, one row per date, user id and symptom.
 * Reads and deletes use the user id from PrefUtils.
 */
public final class RecordDbHelper extends SQLiteOpenHelper {

	private Context context;

	public RecordDbHelper(Context context, String dbName) {
		super(context, dbName, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The three-part key allows one severity per symptom on a day for each user.
		db.execSQL("CREATE TABLE IF NOT EXISTS TBL_SYMPTOM_RECORDS ("
				+ "date INTEGER," + "user_id INTEGER," + "symptom_index INTEGER," + "severity INTEGER, "
				+ "PRIMARY KEY(date,user_id,symptom_index))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Gives the current user id as text for the query arguments.
	 */
	private String userId() {
		return String.valueOf(PrefUtils.getUserId(context.getApplicationContext()));
	}

	private List<RecordKey> query(String selection, String[] args) {
		List<RecordKey> records = new ArrayList<RecordKey>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.query("TBL_SYMPTOM_RECORDS", new String[] { "date", "user_id", "symptom_index", "severity" },
				selection, args, null, null, "date, symptom_index");

		// Returns an empty list when nothing matches.
		while (c.moveToNext()) {
			RecordKey r = new RecordKey();
			r.date = c.getInt(0);
			r.userId = c.getInt(1);
			r.symptomIndex = c.getInt(2);
			r.severity = c.getInt(3);
			records.add(r);
		}

		c.close();
		db.close();
		return records;
	}

	public List<RecordKey> getByDay(long millis) {
		// Returns all symptoms of one day for the current user.
		return query(AppUtils.buildWhereClause(new String[] { "date", "user_id" }),
				new String[] { String.valueOf(AppUtils.parseDateInt(millis)), userId() });
	}

	//the records of the days from and to, both included, ordered by date
	public List<RecordKey> getRecords(long from, long to) {
		// Both ends are included: a range from the 3rd to the 5th returns the rows of the 3rd, 4th
		// and 5th.
		return query("date>=? AND date<=? AND user_id=?", new String[] { String.valueOf(AppUtils.parseDateInt(from)),
				String.valueOf(AppUtils.parseDateInt(to)), userId() });
	}

	/**
	 * Returns the row id cast to int, or -1 on failure such as a duplicate key.
	 */
	public int insert(RecordKey record) {
		// Uses the record's own userId, not the current one, so rows stored for another user are
		// not seen by these reads.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("date", record.date);
		cv.put("user_id", record.userId);
		cv.put("symptom_index", record.symptomIndex);
		cv.put("severity", record.severity);
		long id = db.insert("TBL_SYMPTOM_RECORDS", null, cv);
		db.close();
		return (int) id;
	}

	public void deleteByDay(long millis) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes every symptom of that day for the current user and leaves other users' rows.
		db.delete("TBL_SYMPTOM_RECORDS", AppUtils.buildWhereClause(new String[] { "date", "user_id" }),
				new String[] { String.valueOf(AppUtils.parseDateInt(millis)), userId() });
		db.close();
	}
}
