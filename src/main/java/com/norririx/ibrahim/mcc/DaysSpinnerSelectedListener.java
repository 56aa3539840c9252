/*
 * Turns a pick in the days spinner into a relative move of the shown day. It calls
 * activity.changeDay with the difference between the picked day and the current day of month.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/**
 * Moves to the day picked in the days spinner. The spinner's own call for the preselected day
 * moves nothing.
 */
final class DaysSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
    final CalendarDayActivity activity;

    DaysSpinnerSelectedListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Position is zero-based, so with the 10th shown, position 14 (the 15th) gives 15 - 10 = 5
        // and position 2 (the 3rd) gives -7.
        final int factor = position + 1 - this.activity.calendar.get(Calendar.DAY_OF_MONTH);

        // Zero means the shown day itself was selected.
        if (factor != 0) {
            this.activity.changeDay(factor);
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
    }
}
