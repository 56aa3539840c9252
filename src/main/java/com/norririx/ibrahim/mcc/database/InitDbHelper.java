/*
 * Keeps a marker table, TBL_NEW_DB_INIT, in a named database: addInitRow appends a row with
 * created set to 1, and countInitRows reports how many rows exist. onCreate and onUpgrade do
 * nothing, so the table must already exist in the file for either call to succeed.
 */
package com.norririx.ibrahim.mcc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class InitDbHelper extends SQLiteOpenHelper {

	public InitDbHelper(Context context, String dbName) {
		super(context, dbName, null, 1);
	}
	
	@Override 
	public void onCreate(SQLiteDatabase db) { 

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Reads the single count(*) value, which is 0 when no marker row exists. The database is
	 * closed afterwards, so each call reopens it.
	 */
	public int countInitRows() {
		int count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mcursor = db
				.rawQuery("select count(*) from " + "TBL_NEW_DB_INIT", null);
		mcursor.moveToFirst();
		count = mcursor.getInt(0);

		mcursor.close();
		db.close();
		return count;
	}

	public int addInitRow() {
		SQLiteDatabase dbWrite = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("created", 1);
		long id = dbWrite.insert("TBL_NEW_DB_INIT", null, contentValues);
		dbWrite.close();
		return (int) id;
	}

}
