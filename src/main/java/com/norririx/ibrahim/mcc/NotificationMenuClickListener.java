/*
 * Acts on the row chosen in a notification's context menu. Row 0 reopens the entry in
 * NewNotificationActivity for editing. Row 1 deletes it from the database and reloads the
 * activity's list. It then records the new count and the day in the user's preferences and cancels
 * the entry's pending alarm. NotificationsDoneClickListener reads those preference values to
 * decide whether to return a result.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.NotificationEntry;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

final class NotificationMenuClickListener implements AdapterView.OnItemClickListener {

    private final AlertDialog dialog;

    private final NotificationEntry item;

    final NotificationLongClickListener parent;

    NotificationMenuClickListener(final NotificationLongClickListener parent, final AlertDialog dialog, final NotificationEntry item) {

        this.parent = parent;

        this.dialog = dialog;

        this.item = item;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        // The dialog is cancelled for every row, so a position other than 0 or 1 only closes the
        // menu.
        this.dialog.cancel();

        // Edit notification
        if (position == 0) {

            final Intent newNotificationIntent = new Intent(view.getContext(), NewNotificationActivity.class);

            newNotificationIntent.putExtra("clicked_day", this.parent.activity.calendar.getTimeInMillis());

            newNotificationIntent.putExtra("notification_id", item.notificationId);

            // Shares request code 40 with AddNotificationClickListener, so edit and add results
            // look alike to the activity.
            this.parent.activity.startActivityForResult(newNotificationIntent, 40);
        }
        // Delete notification
        else if (position == 1) {

            final AlarmManager alarmManager = (AlarmManager) this.parent.activity.getSystemService(Context.ALARM_SERVICE);

            Database.getNotificationDao(this.parent.activity.getApplicationContext()).deleteNotification(this.parent.activity.calendar.getTimeInMillis(), item.notificationId);

            // The reload must run before the size is read, so the stored count reflects the
            // deletion; for example, 2 entries become 1.
            NotificationsActivity.reloadNotifications(this.parent.activity);

            final SharedPreferences userPref = this.parent.activity.getSharedPreferences(PrefUtils.getPreferencesName(this.parent.activity.getApplicationContext()), Context.MODE_PRIVATE);

            final SharedPreferences.Editor userPrefEditor = userPref.edit();

            // Only record the current icon amount and the changed day
            userPrefEditor.putInt("had_notification_icon", this.parent.activity.notifications.size());

            userPrefEditor.putLong("notification_changed_day", this.parent.activity.calendar.getTimeInMillis());

            // commit is synchronous, so the values are stored before the alarm step.
            userPrefEditor.commit();

            final Intent intent = new Intent(this.parent.activity, ReminderServiceMCC.class);

            // delete from alarm manager
            alarmManager.cancel(PendingIntent.getService(this.parent.activity, this.item.notUniqueId, intent, 0));
        }
    }
}
