/*
 * Done button of the notes screen; it always finishes the activity. If a note count was ever
 * recorded in the user's preferences, it first sets an OK result carrying day_action 0, the
 * calendar day in milliseconds and the current note count.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.utils.PrefUtils;

final class NotesDoneClickListener implements View.OnClickListener {

    final NotesActivity activity;

    NotesDoneClickListener(final NotesActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        final SharedPreferences userPref = activity.getSharedPreferences(PrefUtils.getPreferencesName(activity.getApplicationContext()), Context.MODE_PRIVATE);

        // -1 is the default returned when had_note_icon has never been written, for example by a
        // delete in NoteMenuClickListener.
        final int hadNoteIconInt = userPref.getInt("had_note_icon", -1);

        // No icon change recorded, finish without a result
        if (hadNoteIconInt == -1) {

            activity.finish();
        }
        else {

            final Bundle returnData = new Bundle();

            final int dayAction = 0;

            returnData.putInt("day_action", dayAction);

            returnData.putLong("clicked_day", activity.calendar.getTimeInMillis());

            // The current list size is sent here. The stored value only decides whether a result
            // is set at all.
            returnData.putInt("had_note_icon", activity.notes.size());

            final Intent returnIntent = new Intent();

            returnIntent.putExtras(returnData);

            activity.setResult(Activity.RESULT_OK, returnIntent);

            activity.finish();
        }
    }
}
