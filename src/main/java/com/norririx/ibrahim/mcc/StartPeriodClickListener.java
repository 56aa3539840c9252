/*
 * Flips startPeriod on the day shown by CalendarDayActivity and stores it. The static save decides
 * between insert and update from the activity's loaded record, so it works for any record edited
 * on that screen.
 */
package com.norririx.ibrahim.mcc;

import android.content.Context;
import android.view.View;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

/**
 * Toggles the start of period on the shown day. A new start keeps the period length of the
 * settings, which bounds the period while no end follows.
 */
final class StartPeriodClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    StartPeriodClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // With no stored record a fresh DayRecord is used. save then inserts it, because
        // activity.dayRecord is still null.
        final DayRecord record = this.activity.dayRecord != null ? this.activity.dayRecord : new DayRecord();

        record.startPeriod = !record.startPeriod;
        if (record.startPeriod) {
            // Reads the key period_lenght as spelled, falling back to 5 when unset. Turning a
            // start off leaves periodLength as it was.
            record.periodLength = this.activity.getSharedPreferences(PrefUtils.getPreferencesName(this.activity.getApplicationContext()), Context.MODE_PRIVATE).getInt("period_lenght", 5);
        }
        save(this.activity, record);
    }

    /**
     * Writes the shown day's record, inserting it for the current user when the day had none, then
     * redraws the day.
     */
    static void save(final CalendarDayActivity activity, final DayRecord record) {
        // The choice rests on activity.dayRecord, not on the record passed in. A day already
        // loaded is always updated, while an unloaded one is inserted with the current user and
        // the shown date filled in.
        if (activity.dayRecord == null) {
            record.userId = PrefUtils.getUserId(activity.getApplicationContext());
            record.date = AppUtils.parseDateInt(activity.calendar.getTimeInMillis());
            Database.getDayDao(activity.getApplicationContext()).insert(record);
        } else {
            Database.getDayDao(activity.getApplicationContext()).update(record);
        }
        // changeDay(0) is called only after the write, so the redraw follows the stored change.
        activity.changeDay(0);
    }
}
