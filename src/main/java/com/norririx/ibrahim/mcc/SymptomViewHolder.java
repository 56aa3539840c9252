/*
 * Caches a symptom_item row's label and seek bar in the row tag for reuse by SymptomsAdapter.
 */
package com.norririx.ibrahim.mcc;

import android.widget.SeekBar;
import android.widget.TextView;

final class SymptomViewHolder {
    final GoingToDoctorActivity activity;
    TextView label;
    SeekBar seekBar;

    SymptomViewHolder(final GoingToDoctorActivity activity) {
        this.activity = activity;
    }
}
