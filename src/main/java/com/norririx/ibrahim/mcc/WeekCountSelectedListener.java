/*
 * Handles selections of the week count spinner. From the second call on, it saves the count under
 * week_count in the user's preferences file and copies the chosen label to the row's description.
 */
package com.norririx.ibrahim.mcc;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.utils.PrefUtils;

/**
 * Stores the number of weeks the calendar shows and shows it on the row.
 */
final class WeekCountSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity activity;

    WeekCountSelectedListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The first call comes from the spinner's initial selection, not from the user.
        if (activity.weekCountChanged) {
            // The options begin at 6 weeks.
            activity.getSharedPreferences(PrefUtils.getPreferencesName(activity.getApplicationContext()), Context.MODE_PRIVATE).edit().putInt("week_count", position + 6).commit();

            // The label is the adapter's item itself, so the cast needs the items to be
            // CharSequence.
            activity.weekCountDesc.setText((CharSequence)parent.getItemAtPosition(position));
        }

        // Called on every selection, including the skipped first one.
        SettingsActivity.setWeekCountChanged(activity);
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
    }
}
