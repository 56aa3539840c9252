/*
 * Keeps text notes in TBL_NOTES, one row per date, user and note id, with add, delete, fetch,
 * update and next-id operations. Each method opens the database, runs one statement and closes it.
 * Methods that take millis reduce them with AppUtils.parseDateInt and scope rows to the user id
 * from PrefUtils. addNote and updateNote use the date and user id already stored on the Note.
 * getNextNoteId returns an id above every existing one for that date and user, which keeps addNote
 * clear of the composite primary key.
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

public final class NoteDbHelper extends SQLiteOpenHelper {

	/**
	 * Held so each query can look up the current user id through PrefUtils.
	 */
	private Context context;

	public NoteDbHelper(Context context, String dbName) {
		super(context, dbName, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// creationTime is stored in olusturma_saati and updateTime in guncelleme_saati. Every read
		// and write here uses that same mapping.
		db.execSQL("CREATE TABLE IF NOT EXISTS TBL_NOTES ("
				+ "date INTEGER," + "user_id INTEGER," + "note_id INTEGER,"
				+ "note TEXT," + "guncelleme_saati TEXT,"
				+ "olusturma_saati TEXT, " + "PRIMARY KEY(date,user_id,note_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Returns the rowid cast to int, or -1 when the insert fails, for example on a repeated date,
	 * user_id and note_id key.
	 */
	public int addNote(Note note) {
		SQLiteDatabase dbWrite = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("date", note.date);
		contentValues.put("user_id", note.userId);
		contentValues.put("note_id", note.noteId);
		contentValues.put("note", note.note);
		contentValues.put("olusturma_saati", note.creationTime);
		contentValues.put("guncelleme_saati", note.updateTime);
		long id = dbWrite.insert("TBL_NOTES", null, contentValues);
		dbWrite.close();
		return (int) id;
	}

	public void deleteNotesForDate(long millis) {
		SQLiteDatabase db = this.getWritableDatabase();

		int date = AppUtils.parseDateInt(millis);
		// Deletes every note of the current user whose date equals the parsed day, leaving other
		// users' rows in place.
		db.delete(
				"TBL_NOTES",
				AppUtils.buildWhereClause(new String[] { "date", "user_id" }),
				new String[] { String.valueOf(date),
						String.valueOf(PrefUtils.getUserId(context.getApplicationContext())) });

		db.close();
	}

	public void deleteNote(long millis, int noteId) {
		SQLiteDatabase db = this.getWritableDatabase();

		int date = AppUtils.parseDateInt(millis);
		db.delete(
				"TBL_NOTES",
				AppUtils.buildWhereClause(new String[] { "date", "user_id",
						"note_id" }),
				new String[] { String.valueOf(date),
						String.valueOf(PrefUtils.getUserId(context.getApplicationContext())),
						String.valueOf(noteId) });

		db.close();

	}

	/**
	 * Returns null when no row matches. Key fields are filled from the arguments and preferences,
	 * because only the text and the two time columns are queried.
	 */
	public Note getNote(long millis, int noteId) {

		SQLiteDatabase db = this.getReadableDatabase();

		int date = AppUtils.parseDateInt(millis);
		Cursor cursor = db.query(
				"TBL_NOTES",
				new String[] { "note", "olusturma_saati", "guncelleme_saati" },
				AppUtils.buildWhereClause(new String[] { "date", "user_id",
						"note_id" }),
				new String[] { String.valueOf(date),
						String.valueOf(PrefUtils.getUserId(context.getApplicationContext())),
						String.valueOf(noteId) },
				null, null, null, null);

		Note note = null;
		if (cursor.moveToFirst()) {
			note = new Note();
			note.date = date;
			note.noteId = noteId;
			note.userId = PrefUtils.getUserId(context.getApplicationContext());
			note.note = cursor.getString(0);
			note.creationTime = cursor.getString(1);
			note.updateTime = cursor.getString(2);

		}

		db.close();
		cursor.close();
		return note;

	}

	/**
	 * Returns a raw List of Note, which is empty when nothing matches. Without an ORDER BY, row
	 * order is left to SQLite.
	 */
	public List getNotes(long millis) {
		List notes = new ArrayList();
		SQLiteDatabase db = this.getReadableDatabase();

		int date = AppUtils.parseDateInt(millis);
		Cursor cursor = db.query(
						"TBL_NOTES",
						new String[] { "note_id", "note",
								"olusturma_saati", "guncelleme_saati" },
						AppUtils.buildWhereClause(new String[] { "date",
								"user_id" }),
						new String[] { String.valueOf(date),
								String.valueOf(PrefUtils.getUserId(context.getApplicationContext())) },
						null, null, null, null);

		while (cursor.moveToNext()) {
			Note note = new Note();
			note.date = date;
			note.noteId = cursor.getInt(0);
			note.userId = PrefUtils.getUserId(context.getApplicationContext());
			note.note = cursor.getString(1);
			note.creationTime = cursor.getString(2);
			note.updateTime = cursor.getString(3);
			notes.add(note);
		}

		db.close();
		cursor.close();

		return notes;
	}

	/**
	 * Changes only the text and guncelleme_saati, so olusturma_saati keeps its first value. The
	 * row is found by the Note's own date, userId and noteId; an unmatched key changes nothing.
	 */
	public void updateNote(Note n) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put("note", n.note);
		cv.put("guncelleme_saati", n.updateTime);

		db.update(
				"TBL_NOTES",
				cv,
				AppUtils.buildWhereClause(new String[] { "date", "user_id",
						"note_id" }),
				new String[] { String.valueOf(n.date),
						String.valueOf(n.userId),
						String.valueOf(n.noteId) });

		db.close();
	}

	/**
	 * Limit 1 on a descending sort means at most one id is read. For example, a largest note_id of
	 * 4 gives 5, and an empty day gives 1.
	 */
	public int getNextNoteId(long millis) {

		int nexId = -1;
		SQLiteDatabase db = this.getReadableDatabase();
		int date = AppUtils.parseDateInt(millis);
		Cursor cursor = db
				.query(
						"TBL_NOTES",
						new String[] { "note_id" },
						AppUtils.buildWhereClause(new String[] { "date",
								"user_id" }),
						new String[] { String.valueOf(date),
								String.valueOf(PrefUtils.getUserId(context.getApplicationContext())) },
						null, null, "note_id DESC", "1");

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
