/*
 * Turns SymptomsActivity.symptomNames into rows, each with a label and a seek bar, and acts as
 * every bar's change listener. The activity's savedValues array is the shared state: getView reads
 * it to set each bar, and onProgressChanged writes back into it. savedValues must therefore be at
 * least as long as symptomNames.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * One seek bar per symptom name. Moving a bar stores its severity in savedValues at the row's
 * position.
 */
final class SymptomSeverityAdapter extends BaseAdapter implements SeekBar.OnSeekBarChangeListener {
    final SymptomsActivity activity;

    SymptomSeverityAdapter(final SymptomsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // The row count follows symptomNames, and item ids are simply the positions.
        return this.activity.symptomNames.length;
    }

    @Override
    public final Object getItem(final int position) {
        return this.activity.symptomNames[position];
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup parent) {
        View rowView = view;

        if (null == rowView) {
            // Inflated against the parent but not attached, as list rows must be. A recycled row
            // is reused as it is and only refilled below.
            rowView = this.activity.getLayoutInflater().inflate(R.layout.symptom_item, parent, false);
        }

        final SeekBar seekBar = (SeekBar) rowView.findViewById(R.id.sbSymptomSevere);

        ((TextView) rowView.findViewById(R.id.tvSymptom)).setText(this.activity.symptomNames[position]);
        // The tag is set first, so a recycled bar's listener writes to this row's slot.
        seekBar.setTag(position);
        // If this fires the listener of a recycled bar, it only writes back the value just read,
        // so savedValues does not change.
        seekBar.setProgress(this.activity.savedValues[position]);
        seekBar.setOnSeekBarChangeListener(this);

        return rowView;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // The tag holds the row position boxed as an Integer and is unboxed as the index. fromUser
        // is ignored, so changes made in code are stored too.
        this.activity.savedValues[(Integer) seekBar.getTag()] = progress;
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
