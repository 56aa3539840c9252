/*
 * Confirms the deletion. It cancels the dialog and sets sexIcon to 0 on the selected day's record,
 * if one exists. It then finishes LoveActivity with RESULT_OK and the same extras LoveSaveListener
 * returns.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;

final class DeleteYesListener implements View.OnClickListener {
    final DeleteConfirmListener owner;
    private final AlertDialog dialog;

    DeleteYesListener(final DeleteConfirmListener owner, final AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        this.dialog.cancel();

        // The record is looked up by the selected day's millisecond time. If none exists, nothing
        // is written, but the result below is still returned.
        final DayRecord dayRecord = Database.getDayDao(this.owner.activity.getApplicationContext())
                        .getDay(this.owner.activity.selectedDay.getTimeInMillis());

        if (null != dayRecord) {
            dayRecord.sexIcon = 0;

            Database.getDayDao(this.owner.activity.getApplicationContext()).update(dayRecord);
        }

        final Bundle bundle = new Bundle();

        // These are the same keys and day_action 8 that LoveSaveListener sends, so a removal comes
        // back looking like a save with icon 0.
        bundle.putInt("day_action", 8);
        bundle.putLong("clicked_day", this.owner.activity.selectedDay.getTimeInMillis());
        bundle.putInt("had_sex_icon_int", 0); // 0 = no icon

        final Intent intent = new Intent();

        intent.putExtras(bundle);
        this.owner.activity.setResult(Activity.RESULT_OK, intent);
        this.owner.activity.finish();
    }
}
