/*
 * Subclasses supply the label array resource, a matching icon array and selected(). Rows come from
 * choice_item and are recycled when the list passes one in. Each row is re-checked against
 * selected() every time it is drawn, so notifyDataSetChanged after a selection change is enough to
 * move the check.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

/**
 * A list of labelled icons with one radio choice checked: the cervical mucus levels and the
 * pregnancy test results.
 */
abstract class ChoiceAdapter extends BaseAdapter {
    private final Activity activity;
    private final String[] labels;
    /**
     * Must hold at least as many entries as labels, because getView indexes it by row position.
     */
    private final int[] icons;

    ChoiceAdapter(final Activity activity, final int labels, final int[] icons) {
        this.activity = activity;
        this.labels = activity.getResources().getStringArray(labels);
        this.icons = icons;
    }

    // the checked position, -1 for none
    abstract int selected();

    @Override
    public final int getCount() {
        return this.labels.length;
    }

    @Override
    public final Object getItem(final int position) {
        return this.labels[position];
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup parent) {
        View rowView = view;

        // A recycled row still shows its old icon, text and check, so all three are set below on
        // every call.
        if (null == rowView) {
            rowView = this.activity.getLayoutInflater().inflate(R.layout.choice_item, parent, false);
        }

        final RadioButton choice = (RadioButton) rowView.findViewById(R.id.rbChoice);

        ((ImageView) rowView.findViewById(R.id.ivChoiceIcon)).setImageResource(this.icons[position]);
        choice.setText(this.labels[position]);
        choice.setChecked(position == selected());

        return rowView;
    }
}
