/*
 * List adapter for the notes screen. The constructor copies activity.notes once into NoteRow
 * objects holding display-ready text. getView binds those rows to recycled notes_item views
 * through a NoteViewHolder kept in each view's tag. Rows are built only in the constructor, so
 * later changes to activity.notes appear only in a newly created adapter.
 */
package com.norririx.ibrahim.mcc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.database.Note;

import java.util.ArrayList;

final class NotesAdapter extends BaseAdapter {

    final NotesActivity activity;

    // Storage for items data
    private ArrayList items = new ArrayList();

    private LayoutInflater inflater;

    public NotesAdapter(final NotesActivity activity) {

        super();

        this.activity = activity;

        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < activity.notes.size(); i++) {

            final NoteRow row = new NoteRow(activity);

            final Note note = activity.notes.get(i);

            row.title = note.note;

            // The subtitle is the creation time alone. When updateTime is non-null, the update
            // time is added after " - ", so creation "A" and update "B" give "A - B".
            row.subtitle = note.creationTime;

            if (note.updateTime != null) {

                row.subtitle = row.subtitle + " - " + note.updateTime;
            }

            this.items.add(row);
        }
    }

    @Override
    public final int getCount() {

        return this.items.size();
    }

    @Override
    public final Object getItem(final int position) {

        return this.items.get(position);
    }

    @Override
    public final long getItemId(final int position) {

        // Ids are plain positions, not note ids.
        return position;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {

        NoteViewHolder holder;

        // A null view means there is no row to recycle, so one is inflated and its holder stored
        // in the tag. Otherwise the holder stored here earlier is read back.
        if (view == null) {

            holder = new NoteViewHolder(activity);

            view = this.inflater.inflate(R.layout.notes_item, null);

            holder.titleView = (TextView) view.findViewById(R.id.tvNote);

            holder.datesView = (TextView) view.findViewById(R.id.tvDates);

            view.setTag(holder);
        }
        else {

            holder = (NoteViewHolder) view.getTag();
        }

        final NoteRow row = (NoteRow) this.items.get(position);

        holder.titleView.setText(row.title);

        holder.datesView.setText(row.subtitle);

        return view;
    }
}
