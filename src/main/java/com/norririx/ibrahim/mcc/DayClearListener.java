/*
 * confirm builds the yes/no dialog and gives both buttons one listener holding the dialog and the
 * action. onClick closes the dialog and, on yes only, deletes the stored data the action covers.
 * It then resets the matching DayRecord field and saves the record through
 * StartPeriodClickListener.save. Action -1 runs every delete branch, removes the day record and
 * reloads the day with changeDay(0). The action numbers are the day_action values the row screens
 * return, such as 21 for cervical mucus.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.database.NotificationEntry;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.BackupScheduler;
import com.norririx.ibrahim.mcc.utils.DateFormats;

import java.util.Date;
import java.util.List;

/**
 * The yes and no buttons of the clear dialog. Yes clears one row's value of the shown day, named
 * by the row's day_action, or with -1 the whole day: notes, moods, symptoms, reminders with their
 * alarms, photo files and the record.
 */
final class DayClearListener implements View.OnClickListener {
    final CalendarDayActivity activity;
    private final AlertDialog dialog;
    private final int action;

    DayClearListener(final CalendarDayActivity activity, final AlertDialog dialog, final int action) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    /**
     * Each call creates a fresh dialog and listener, so repeated long clicks share no state.
     */
    static void confirm(final CalendarDayActivity activity, final int action) {
        final View alertDialogView = activity.getLayoutInflater().inflate(R.layout.my_alert_dialog, null);

        ((TextView) alertDialogView.findViewById(R.id.tvTitle)).setText(R.string.delete);
        ((TextView) alertDialogView.findViewById(R.id.tvMessage)).setText(R.string.are_you_sure_to_delete);

        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        final DayClearListener listener = new DayClearListener(activity, alertDialog, action);

        alertDialogView.findViewById(R.id.btnYes).setOnClickListener(listener);
        alertDialogView.findViewById(R.id.btnNo).setOnClickListener(listener);
        alertDialog.setView(alertDialogView, 0, 0, 0, 0);
        alertDialog.show();
    }

    @Override
    public final void onClick(final View v) {
        // Cancelled for both buttons before checking which one was pressed, so no changes nothing.
        this.dialog.cancel();
        if (v.getId() != R.id.btnYes) {
            return;
        }
        final Context context = this.activity.getApplicationContext();
        final long day = this.activity.calendar.getTimeInMillis();
        // A single-row clear needs a non-null record, because the switch below writes to it.
        // CervicalMucusLongClickListener checks this before calling confirm.
        final DayRecord record = this.activity.dayRecord;
        final boolean all = this.action == -1;

        // Each delete runs when its action matches or for -1, so a whole-day clear also empties
        // the related tables, not only the record.
        if (all || this.action == 0) {
            Database.getNoteDao(context).deleteNotesForDate(day);
        }
        if (all || this.action == 38) {
            Database.getMoodDao(context).deleteMoodsForDate(day);
        }
        if (all || this.action == 16) {
            Database.getRecordDao(context).deleteByDay(day);
        }
        if (all || this.action == 41) {
            final AlarmManager alarmManager = (AlarmManager) this.activity.getSystemService(Context.ALARM_SERVICE);
            final List<NotificationEntry> notifications = Database.getNotificationDao(context).getNotifications(day);

            // The same PendingIntent as the one that scheduled the reminder, so the cancel matches
            for (final NotificationEntry notification : notifications) {
                alarmManager.cancel(PendingIntent.getService(this.activity, notification.notUniqueId,
                        new Intent(this.activity, ReminderServiceMCC.class), PendingIntent.FLAG_UPDATE_CURRENT));
            }
            // The rows are deleted only after the loop, because the loop needs their notUniqueId
            // values to rebuild the PendingIntents.
            Database.getNotificationDao(context).deleteNotificationsForDate(day);
        }
        if ((all || this.action == 30) && record != null && AppUtils.hasText(record.photoNumbers)) {
            // The day text from dayFormat and each photo number together locate a file through
            // getPhotoFile.
            final String dateText = DateFormats.dayFormat.format(new Date(day));

            // photoNumbers is comma-separated; for example, "1,3" deletes photos 1 and 3 of this
            // day.
            for (final String photoNumber : record.photoNumbers.split(",")) {
                // File.delete returns false for a missing file, and the result is ignored, so an
                // already removed photo does not stop the loop.
                BackupScheduler.getPhotoFile(dateText, Integer.parseInt(photoNumber)).delete();
            }
        }

        // Returns before the switch, so no field reset or save runs on the deleted record.
        if (all) {
            Database.getDayDao(context).deleteDayForDate(day);
            this.activity.changeDay(0);
            return;
        }
        // Resets the cleared row's field to its empty value: false, 0, -1 or null. Actions 8, 11,
        // 18, 21 and 29 delete nothing above, so this reset alone clears them.
        switch (this.action) {
            case 0:
                record.hasNote = false;
                break;
            case 8:
                record.sexIcon = 0;
                break;
            case 11:
                record.temperature = 0;
                break;
            case 16:
                record.hasSymptoms = false;
                break;
            case 18:
                record.weight = 0;
                break;
            case 21:
                record.cervicalMucus = -1;
                break;
            case 29:
                record.pregnancyTestResult = -1;
                break;
            case 30:
                record.photoNumbers = null;
                break;
            case 38:
                record.hasMood = false;
                break;
            case 41:
                record.hasNotification = false;
                break;
        }
        // An action with no case above still reaches this save, with the record unchanged.
        StartPeriodClickListener.save(this.activity, record);
    }
}
