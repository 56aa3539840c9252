/*
 * Saves the note text, then marks the day as having a note. It also records in the user's
 * preferences how many notes the day has and which day changed. The time is read from the clock
 * once, becoming the creation time of a new note or the update time of an edited one.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.database.Note;
import com.norririx.ibrahim.mcc.database.NoteDbHelper;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.util.Calendar;

/**
 * Stores the note (a new one, or the loaded one with its update time), marks the day as having a
 * note and returns to the notes list.
 */
final class SaveNoteListener implements View.OnClickListener {

    final NewNoteActivity activity;

    SaveNoteListener(final NewNoteActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        final Context context = activity.getApplicationContext();

        final NoteDbHelper noteDao = Database.getNoteDao(context);

        // The day from the editor's calendar, used for the note, the day row and the preferences
        // alike.
        final long day = activity.calendar.getTimeInMillis();

        final Calendar now = Calendar.getInstance();

        // "HH:mm", e.g. "09:05"
        final String time = NewNoteActivity.twoDigits(now.get(Calendar.HOUR_OF_DAY)) + ":" + NewNoteActivity.twoDigits(now.get(Calendar.MINUTE));

        // A null note means a new one: its date, user and next id for the day are set before
        // addNote.
        if (activity.note == null) {

            final Note note = new Note();

            note.date = AppUtils.parseDateInt(day);

            note.userId = PrefUtils.getUserId(context);

            note.noteId = noteDao.getNextNoteId(day);

            note.note = activity.noteInput.getText().toString();

            note.creationTime = time;

            noteDao.addNote(note);
        }
        else {

            // Only the text and update time change; creationTime keeps its first value.
            activity.note.note = activity.noteInput.getText().toString();

            activity.note.updateTime = time;

            noteDao.updateNote(activity.note);
        }

        // The day row is looked up by the same millis; hasNote is set true on an edit as well.
        DayRecord dayRecord = Database.getDayDao(context).getDay(day);

        if (dayRecord != null) {

            dayRecord.hasNote = true;

            Database.getDayDao(context).update(dayRecord);
        }
        else {

            // No row yet: a new one for this user and date carries only the note flag.
            dayRecord = new DayRecord();

            dayRecord.userId = PrefUtils.getUserId(context);

            dayRecord.date = AppUtils.parseDateInt(day);

            dayRecord.hasNote = true;

            Database.getDayDao(context).insert(dayRecord);
        }

        // Recorded like a delete, so the notes screen returns its result to the day screen.
        final SharedPreferences.Editor userPrefEditor = activity.getSharedPreferences(PrefUtils.getPreferencesName(context), Context.MODE_PRIVATE).edit();

        // Counted after the add or update, so a first note on an empty day stores 1.
        userPrefEditor.putInt("had_note_icon", noteDao.getNotes(day).size());

        userPrefEditor.putLong("note_changed_day", day);

        // commit() writes synchronously, so both values are stored before this screen closes.
        userPrefEditor.commit();

        activity.setResult(Activity.RESULT_OK, new Intent());

        activity.finish();
    }
}
