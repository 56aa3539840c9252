/*
 * Saves the icon chosen in the picker as the selected day's sexIcon. It updates the existing day
 * record, or inserts a new one for the current user. It then finishes LoveActivity with RESULT_OK
 * and extras naming the day and the icon.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

final class LoveSaveListener implements View.OnClickListener {
    final LoveActivity activity;

    LoveSaveListener(final LoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final int iconId = this.activity.iconPicker.getSelectedIcon();
        final DayRecord dayRecord = Database.getDayDao(this.activity.getApplicationContext())
                        .getDay(this.activity.selectedDay.getTimeInMillis());

        // The lookup uses the day's millisecond time. A new record instead stores the date through
        // AppUtils.parseDateInt and takes its user id from preferences.
        if (null != dayRecord) {
            dayRecord.sexIcon = iconId;

            Database.getDayDao(this.activity.getApplicationContext()).update(dayRecord);
        } else {
            final DayRecord newDayRecord = new DayRecord();

            newDayRecord.userId = PrefUtils.getUserId(this.activity.getApplicationContext());
            newDayRecord.date = AppUtils.parseDateInt(this.activity.selectedDay.getTimeInMillis());
            newDayRecord.sexIcon = iconId;

            Database.getDayDao(this.activity.getApplicationContext()).insert(newDayRecord);
        }

        final Bundle bundle = new Bundle();

        // had_sex_icon_int carries the chosen icon id; DeleteYesListener sends the same keys with
        // 0.
        bundle.putInt("day_action", 8);
        bundle.putLong("clicked_day", this.activity.selectedDay.getTimeInMillis());
        bundle.putInt("had_sex_icon_int", iconId);

        final Intent intent = new Intent();

        intent.putExtras(bundle);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
