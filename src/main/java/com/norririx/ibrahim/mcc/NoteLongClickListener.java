/*
 * Long-press handler for the notes list. It builds an AlertDialog around the my_context_menu
 * layout and fills that layout's list with a ContextMenuAdapter. It then passes the pressed note
 * and the dialog to NoteMenuClickListener, which acts on the chosen row.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.database.Note;

final class NoteLongClickListener implements AdapterView.OnItemLongClickListener {

    final NotesActivity activity;

    NoteLongClickListener(final NotesActivity activity) {

        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        // The position indexes activity.notes directly. This holds because NotesAdapter builds its
        // rows in the same order as that list.
        final Note note = activity.notes.get(position);

        final LayoutInflater inflater = activity.getLayoutInflater();

        // Inflated with no parent, so the dialog supplies the container through setView below.
        final View contextMenuLayout = inflater.inflate(R.layout.my_context_menu, null);

        final AlertDialog alertDialogObject = new AlertDialog.Builder(view.getContext()).create();

        final ListView lvContextMenu = (ListView) contextMenuLayout.findViewById(R.id.lvOptions);

        lvContextMenu.setAdapter(new ContextMenuAdapter(activity, true, true));

        lvContextMenu.setOnItemClickListener(new NoteMenuClickListener(this, alertDialogObject, note));

        alertDialogObject.setView(contextMenuLayout, 0, 0, 0, 0);

        alertDialogObject.show();

        // Returning false reports the long click as not consumed.
        return false;
    }
}
