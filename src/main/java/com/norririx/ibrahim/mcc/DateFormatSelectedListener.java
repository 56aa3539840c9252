/*
 * On each selection after the first, saves the position under calendar_dateformat with commit and
 * makes it the global format through DateFormats. It also shows the chosen item's text as the row
 * description. setDateFormatChanged runs on every call, including the first.
 */
package com.norririx.ibrahim.mcc;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.utils.DateFormats;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

/**
 * Stores the DateFormatOption index of the day title and applies it at once.
 */
final class DateFormatSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity activity;

    DateFormatSelectedListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The first call comes from the spinner's initial selection, not from the user.
        if (activity.dateFormatChanged) {
            activity.getSharedPreferences(PrefUtils.getPreferencesName(activity.getApplicationContext()), Context.MODE_PRIVATE).edit().putInt("calendar_dateformat", position).commit();

            // Takes effect at once for views drawn after this; CommonActivity.onCreate also
            // reapplies the stored value on each new screen.
            DateFormats.setDateFormat(position);

            activity.calendarFormatDesc.setText((CharSequence)parent.getItemAtPosition(position));
        }

        SettingsActivity.setDateFormatChanged(activity);
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
    }
}
