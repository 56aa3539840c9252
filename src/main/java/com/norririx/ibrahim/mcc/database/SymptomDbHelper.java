/*
 * Lists and adds rows of TBL_CUSTOM_SYMPTOMS as SymptomEntry objects. list returns every row
 * ordered by id, which keeps positions stable while rows are only added. insert writes one entry
 * and gives back its id.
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
 * Keeps the custom symptoms in TBL_CUSTOM_SYMPTOMS. Days store symptoms by list position, so
 * rows are only added.
 */
public final class SymptomDbHelper extends SQLiteOpenHelper {

	public SymptomDbHelper(Context context, String dbName) {
		super(context, dbName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT keeps the ids of removed rows from being given out again.
		db.execSQL("CREATE TABLE IF NOT EXISTS TBL_CUSTOM_SYMPTOMS ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT," + "value INTEGER," + "name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public List<SymptomEntry> list() {
		List<SymptomEntry> entries = new ArrayList<SymptomEntry>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Ordered by id, so the oldest symptom comes first.
		Cursor c = db.query("TBL_CUSTOM_SYMPTOMS", new String[] { "id", "value", "name" }, null, null, null, null, "id");

		while (c.moveToNext()) {
			SymptomEntry e = new SymptomEntry();
			e.id = c.getInt(0);
			e.value = c.getInt(1);
			e.name = c.getString(2);
			entries.add(e);
		}

		c.close();
		db.close();
		return entries;
	}

	/**
	 * Stores the entry; an id of 0 gets the next free one. Returns the id, or -1 on failure.
	 */
	public int insert(SymptomEntry entry) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// A positive id is written as given, so inserting an id that is already present fails.
		if (entry.id > 0)
			cv.put("id", entry.id);
		cv.put("value", entry.value);
		cv.put("name", entry.name);
		// The result overwrites entry.id, so after a failure the entry holds -1.
		entry.id = (int) db.insert("TBL_CUSTOM_SYMPTOMS", null, cv);
		db.close();
		return entry.id;
	}
}
