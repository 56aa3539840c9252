/*
 * Reads both pickers, writes the values to the user's preferences, returns them to the caller and
 * closes.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.utils.PrefUtils;

final class PeriodCycleSaveListener implements View.OnClickListener {
    final PeriodCycleActivity activity;

    PeriodCycleSaveListener(final PeriodCycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final int cycleLength = activity.cyclePicker.getValue();
        final int periodLength = activity.periodPicker.getValue();

        // commit() writes synchronously, so with 30 and 4 picked the preferences already hold 30
        // and 4 when settings gets the same two values in the result.
        activity.getSharedPreferences(PrefUtils.getPreferencesName(activity.getApplicationContext()), Context.MODE_PRIVATE).edit().putInt("cycle_lenght", cycleLength).putInt("period_lenght", periodLength).commit();

        // Settings reads the same keys from the result.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("cycle_lenght", cycleLength).putExtra("period_lenght", periodLength));
        activity.finish();
    }
}
