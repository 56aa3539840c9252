/*
 * Feeds MoodsActivity.moodItems to a list view. It keeps no copy, so count and rows always come
 * from the activity's current list. getView reuses recycled rows through a MoodViewHolder stored
 * in each row's tag.
 */
package com.norririx.ibrahim.mcc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class MoodsAdapter extends BaseAdapter {
    final MoodsActivity activity;
    private LayoutInflater inflater;

    public MoodsAdapter(final MoodsActivity activity) {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.activity.moodItems.size();
    }

    @Override
    public final Object getItem(final int position) {
        return this.activity.moodItems.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The id is just the position, so ids change whenever items are added or removed before a
        // row.
        return position;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup parent) {
        MoodViewHolder holder;
        View rowView = view;

        // A new row is inflated and its views looked up once; a recycled row brings its holder
        // back through getTag. Inflating with a null parent means the root layout params from the
        // XML are not applied.
        if (null == rowView) {
            holder = new MoodViewHolder(this.activity);
            rowView = this.inflater.inflate(R.layout.moods_item, null);
            holder.title = (TextView)rowView.findViewById(R.id.tvMoodName);
            holder.time = (TextView)rowView.findViewById(R.id.tvMoodTime);
            holder.icon = (ImageView)rowView.findViewById(R.id.ivMoodIcon);
            rowView.setTag(holder);
        } else {
            holder = (MoodViewHolder) rowView.getTag();
        }

        // Every field is set on each call, so a recycled row shows nothing left over from its
        // earlier item.
        final MoodItem item = this.activity.moodItems.get(position);

        holder.title.setText(item.title);
        holder.time.setText(item.time);
        holder.icon.setImageResource(item.icon);

        return rowView;
    }
}
