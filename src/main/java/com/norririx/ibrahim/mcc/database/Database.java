/*
 * Gives out a fresh helper for each table of mcc.db, first making sure the file exists with every
 * table. Each getter opens the file through Schema and closes it again before building the helper.
 * The helpers therefore only ever find a file whose tables are already in place.
 */
package com.norririx.ibrahim.mcc.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Hands out the helpers of the app's tables. All of them share one SQLite file, whose tables are
 * all created when the file is first opened.
 */
public final class Database {

	public static final String DB_NAME = "mcc.db";

	/**
	 * Creates every helper's table on the one new database, at the version 1 that all the helpers
	 * share.
	 */
	private static final class Schema extends SQLiteOpenHelper {

		private final Context context;

		Schema(Context context) {
			super(context, DB_NAME, null, 1);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			new DayDbHelper(context, DB_NAME).onCreate(db);
			new NoteDbHelper(context, DB_NAME).onCreate(db);
			new NotificationDbHelper(context, DB_NAME).onCreate(db);
			new MoodDbHelper(context, DB_NAME).onCreate(db);
			new UserDbHelper(context, DB_NAME).onCreate(db);
			new RecordDbHelper(context, DB_NAME).onCreate(db);
			new SymptomDbHelper(context, DB_NAME).onCreate(db);
			// Adds an extra table with a created column alongside the others.
			db.execSQL("CREATE TABLE IF NOT EXISTS TBL_NEW_DB_INIT (created INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}

	//creates the tables when the file is new
	private static Context open(Context context) {
		// The helpers keep the application context, not the caller's activity.
		Context app = context.getApplicationContext();
		// All helpers share version 1. If one helper opened a new file first, it would create only
		// its own table and set the version, and the others would never run onCreate. Opening
		// Schema first prevents that.
		new Schema(app).getWritableDatabase().close();
		return app;
	}

	public static DayDbHelper getDayDao(Context context) {
		return new DayDbHelper(open(context), DB_NAME);
	}

	public static NoteDbHelper getNoteDao(Context context) {
		return new NoteDbHelper(open(context), DB_NAME);
	}

	public static NotificationDbHelper getNotificationDao(Context context) {
		return new NotificationDbHelper(open(context), DB_NAME);
	}

	public static MoodDbHelper getMoodDao(Context context) {
		return new MoodDbHelper(open(context), DB_NAME);
	}

	public static UserDbHelper getUserDao(Context context) {
		return new UserDbHelper(open(context), DB_NAME);
	}

	public static RecordDbHelper getRecordDao(Context context) {
		return new RecordDbHelper(open(context), DB_NAME);
	}

	public static SymptomDbHelper getSymptomDao(Context context) {
		return new SymptomDbHelper(open(context), DB_NAME);
	}

	public static InitDbHelper syncLog(Context context) {
		return new InitDbHelper(open(context), DB_NAME);
	}
}
