/*
 * List adapter for the notifications screen. The constructor turns each entry of
 * activity.notifications into a NotificationRow. The subtitle joins the entry's time with a label
 * taken from the times_ago resource array. getView binds rows to recycled notifications_item views
 * through a NotificationViewHolder kept in the view tag. Rows are fixed at construction, so list
 * changes need a new adapter.
 */
package com.norririx.ibrahim.mcc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.database.NotificationEntry;

import java.util.ArrayList;

final class NotificationsAdapter extends BaseAdapter {

    final NotificationsActivity activity;

    // Storage for items data
    private ArrayList items = new ArrayList();

    private String[] timesAgo;

    private LayoutInflater inflater;

    public NotificationsAdapter(final NotificationsActivity activity) {

        super();

        this.activity = activity;

        // Loaded once so each row's subtitle can look up its label by index.
        this.timesAgo = activity.getResources().getStringArray(R.array.times_ago);

        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < activity.notifications.size(); i++) {

            final NotificationRow row = new NotificationRow(activity);

            final NotificationEntry notification = activity.notifications.get(i);

            row.title = notification.subject;

            // notification.timeAgo indexes times_ago and must lie inside the array, or the
            // constructor throws ArrayIndexOutOfBoundsException. For example, time "09:00" with
            // timeAgo 1 gives "09:00, " followed by the array's second entry.
            row.subtitle = notification.time + ", " + timesAgo[notification.timeAgo];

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

        // Ids are positions, not notification ids.
        return position;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {

        NotificationViewHolder holder;

        // With no view to recycle, one is inflated and its holder stored in the tag. Otherwise
        // that stored holder is reused.
        if (view == null) {

            holder = new NotificationViewHolder(activity);

            view = this.inflater.inflate(R.layout.notifications_item, null);

            holder.subjectView = (TextView) view.findViewById(R.id.tvSubject);

            holder.timeView = (TextView) view.findViewById(R.id.tvTime);

            view.setTag(holder);
        }
        else {

            holder = (NotificationViewHolder) view.getTag();
        }

        final NotificationRow row = (NotificationRow) this.items.get(position);

        holder.subjectView.setText(row.title);

        holder.timeView.setText(row.subtitle);

        return view;
    }
}
