/*
 * Handles the add-note button by opening NewNoteActivity for the activity's current calendar day.
 * If the activity's notes list already holds an entry, it only shows the buy_pro message instead.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.view.View;

final class AddNoteClickListener implements View.OnClickListener {

    final NotesActivity activity;

    AddNoteClickListener(final NotesActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        if (this.activity.notes.size() > 0) {

            this.activity.showMessage(R.string.buy_pro, true);
        }
        else {

            final Intent i = new Intent(this.activity.getApplicationContext(), NewNoteActivity.class);

            // The day is passed as epoch milliseconds taken from the activity's shared calendar.
            i.putExtra("clicked_day", this.activity.calendar.getTimeInMillis());

            this.activity.startActivityForResult(i, 39);
        }
    }
}
