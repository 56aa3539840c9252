/*
 * Display text for one note row, built by NotesAdapter and read in its getView.
 */
package com.norririx.ibrahim.mcc;

final class NoteRow {

    String title;

    String subtitle;

    final NotesActivity activity;

    NoteRow(final NotesActivity activity) {

        this.activity = activity;
    }
}
