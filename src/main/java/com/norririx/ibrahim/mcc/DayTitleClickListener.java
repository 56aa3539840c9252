/*
 * Fills the activity's days spinner with one formatted date for each day of the shown month, then
 * opens its drop-down from code. DaysSpinnerSelectedListener reacts to the pick.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;
import android.widget.ArrayAdapter;

import com.norririx.ibrahim.mcc.utils.DateFormats;

import java.util.Calendar;

/**
 * Opens the days spinner over the days of the shown month, the shown day selected.
 */
final class DayTitleClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    DayTitleClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Cloned so that stepping through the month leaves activity.calendar on the shown day.
        final Calendar day = (Calendar) this.activity.calendar.clone();
        // Uses the month's real length, so February in a leap year gives 29 entries.
        final String[] days = new String[day.getActualMaximum(Calendar.DAY_OF_MONTH)];

        for (int i = 0; i < days.length; i++) {
            day.set(Calendar.DAY_OF_MONTH, i + 1);
            days[i] = DateFormats.getDateFormat().format(day.getTime());
        }
        this.activity.daysSpinner.setAdapter(new ArrayAdapter<String>(this.activity, android.R.layout.simple_spinner_dropdown_item, days));
        // Day 12 is index 11; for this preselection DaysSpinnerSelectedListener sees a difference
        // of zero and moves nothing.
        this.activity.daysSpinner.setSelection(this.activity.calendar.get(Calendar.DAY_OF_MONTH) - 1);
        this.activity.daysSpinner.performClick();
    }
}
