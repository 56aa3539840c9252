/*
 * Caches the two TextViews of an inflated note row, so NotesAdapter.getView avoids repeated
 * findViewById lookups.
 */
package com.norririx.ibrahim.mcc;

import android.widget.TextView;

final class NoteViewHolder {

    TextView titleView;

    TextView datesView;

    final NotesActivity activity;

    NoteViewHolder(final NotesActivity activity) {

        this.activity = activity;
    }
}
