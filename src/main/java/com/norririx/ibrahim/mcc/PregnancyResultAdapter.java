package com.norririx.ibrahim.mcc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

final class PregnancyResultAdapter extends BaseAdapter {
    final PregnancyActivity activity;
    private final String[] labels;

    PregnancyResultAdapter(final PregnancyActivity activity) {
        this.activity = activity;
        this.labels = activity.getResources().getStringArray(R.array.pregnancy_results);
    }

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

        if (null == rowView) {
            rowView = this.activity.getLayoutInflater().inflate(R.layout.choice_item, parent, false);
        }

        final RadioButton choice = (RadioButton) rowView.findViewById(R.id.rbChoice);

        ((ImageView) rowView.findViewById(R.id.ivChoiceIcon)).setImageResource(PregnancyActivity.testResultIcons[position]);
        choice.setText(this.labels[position]);
        choice.setChecked(position == this.activity.selectedResult);

        return rowView;
    }
}
