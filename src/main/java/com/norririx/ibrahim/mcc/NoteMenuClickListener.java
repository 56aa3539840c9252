/*
 * Acts on the row chosen in a note's context menu. Row 0 reopens the note in NewNoteActivity for
 * editing. Row 1 deletes it from the database, reloads the activity's list and records the new
 * count and the day in the user's shared preferences. NotesDoneClickListener later reads those
 * stored values to decide whether to return a result.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.Note;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

final class NoteMenuClickListener implements android.widget.AdapterView.OnItemClickListener {

    private final AlertDialog dialog;

    private final Note item;

    final NoteLongClickListener parent;

    NoteMenuClickListener(final NoteLongClickListener parent, final AlertDialog dialog, final Note item) {

        this.parent = parent;

        this.dialog = dialog;

        this.item = item;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        // The dialog is cancelled for every row, so a position other than 0 or 1 only closes the
        // menu.
        this.dialog.cancel();

        // Edit note
        if (position == 0) {

            final Intent newNoteIntent = new Intent(view.getContext(), NewNoteActivity.class);

            newNoteIntent.putExtra("clicked_day", this.parent.activity.calendar.getTimeInMillis());

            newNoteIntent.putExtra("note_id", item.noteId);

            // Uses the same request code 39 as AddNoteClickListener, so an edit result arrives
            // like an add result.
            this.parent.activity.startActivityForResult(newNoteIntent, 39);
        }
        // Delete note
        else if (position == 1) {

            Database.getNoteDao(this.parent.activity.getApplicationContext()).deleteNote(this.parent.activity.calendar.getTimeInMillis(), item.noteId);

            // The reload must come before the count is read, so had_note_icon stores the size
            // after deletion; for example, deleting the only note stores 0.
            NotesActivity.reloadNotes(this.parent.activity);

            final SharedPreferences userPref = this.parent.activity.getSharedPreferences(PrefUtils.getPreferencesName(this.parent.activity.getApplicationContext()), Context.MODE_PRIVATE);

            final SharedPreferences.Editor userPrefEditor = userPref.edit();

            // Only record the current icon amount and the changed day
            userPrefEditor.putInt("had_note_icon", this.parent.activity.notes.size());

            userPrefEditor.putLong("note_changed_day", this.parent.activity.calendar.getTimeInMillis());

            // commit writes synchronously and returns only once the values are stored.
            userPrefEditor.commit();
        }
    }
}
