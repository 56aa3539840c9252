/*
 * Handles selections of the week start spinner. After the first call, it saves the start day under
 * week_starting_date in the user's preferences file and shows the chosen label on the row.
 */
package com.norririx.ibrahim.mcc;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.util.Calendar;

/**
 * Stores the first day of the calendar's weeks and shows it on the row.
 */
final class WeekStartSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity activity;

    WeekStartSelectedListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The first call comes from the spinner's initial selection, not from the user.
        if (activity.weekStartChanged) {
            // Stored as Calendar numbers the days: 1 for Sunday (position 0), 2 for Monday.
            activity.getSharedPreferences(PrefUtils.getPreferencesName(activity.getApplicationContext()), Context.MODE_PRIVATE).edit().putInt("week_starting_date", position == 0 ? Calendar.SUNDAY : Calendar.MONDAY).commit();

            // The label is the adapter's item itself, so the cast needs the items to be
            // CharSequence.
            activity.weekStartDesc.setText((CharSequence)parent.getItemAtPosition(position));
        }

        // Called on every selection, including the skipped first one.
        SettingsActivity.setWeekStartChanged(activity);
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
    }
}
