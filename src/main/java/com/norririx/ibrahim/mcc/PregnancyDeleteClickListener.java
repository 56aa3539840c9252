/*
 * Clears the day's test result by storing -1, the value PregnancyLongClickListener treats as no
 * value. The row is updated, not deleted.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.database.Database;

final class PregnancyDeleteClickListener implements View.OnClickListener {
    final PregnancyActivity activity;

    PregnancyDeleteClickListener(final PregnancyActivity activity) {
        this.activity = activity;
    }

    /**
     * The button shows only when the day has a stored value, so the record exists.
     */
    @Override
    public final void onClick(final View v) {
        this.activity.dayRecord.pregnancyTestResult = -1;
        // The other values of the day stay in the record.
        Database.getDayDao(this.activity.getApplicationContext()).update(this.activity.dayRecord);

        final Intent intent = new Intent();

        // Same extras as PregnancySaveClickListener, so the day screen handles a delete like a
        // save.
        intent.putExtra("day_action", 29);
        intent.putExtra("clicked_day", this.activity.calendar.getTimeInMillis());
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
