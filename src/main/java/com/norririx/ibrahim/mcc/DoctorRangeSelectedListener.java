/*
 * Keeps GoingToDoctorActivity's range in step with the range spinner. After each pick it gives
 * symptomsList a freshly built SymptomsAdapter, made after the range is set.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;
import android.widget.AdapterView;

final class DoctorRangeSelectedListener implements AdapterView.OnItemSelectedListener {
    final GoingToDoctorActivity activity;

    DoctorRangeSelectedListener(final GoingToDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Position indexes Range.values(), so the enum order must match the doctor_ranges entries;
        // position 2 is SIX_MONTHS.
        this.activity.range = GoingToDoctorActivity.Range.values()[position];
        this.activity.symptomsList.setAdapter(new SymptomsAdapter(this.activity));
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
    }
}
