/*
 * Saves a new or edited reminder from NewNotificationActivity and arms an alarm for it. onClick
 * reads the day, typed time and lead from the activity's fields and derives the trigger time. It
 * then writes the notification, flags the day record and records the change in the user's
 * preferences. Finally it hands a PendingIntent for ReminderServiceMCC to AlarmManager and closes
 * the screen with RESULT_OK. A parse failure returns before any write.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.database.NotificationEntry;
import com.norririx.ibrahim.mcc.database.NotificationDbHelper;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.text.ParseException;

/**
 * Stores the notification, marks the day as having one and schedules ReminderServiceMCC at the
 * day's time minus the chosen lead. An edit keeps notUniqueId, so its alarm is replaced.
 */
final class SaveNotificationListener implements View.OnClickListener {

    final NewNotificationActivity activity;

    SaveNotificationListener(final NewNotificationActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        final Context context = activity.getApplicationContext();

        final NotificationDbHelper notificationDao = Database.getNotificationDao(context);

        // The day in milliseconds. Its date is rebuilt as text by AppUtils.parseDateInt and joined
        // to the typed time, so the activity's dateFormat must accept that "date time" form.
        final long day = activity.calendar.getTimeInMillis();

        final String time = activity.timeInput.getText().toString();

        // The spinner position indexes R.array.times_ago_minutes below, so the spinner entries and
        // that array must have the same length and order.
        final int timeAgo = activity.timesAgoSpinner.getSelectedItemPosition();

        long triggerAt;

        try {

            triggerAt = activity.dateFormat.parse(AppUtils.parseDateInt(day) + " " + time).getTime();
        }
        catch (ParseException e) {

            // No time picked yet
            activity.showMessage(R.string.notification_time_needed, false);

            return;
        }

        // Converts the chosen lead from minutes to milliseconds. For example, an array entry of 15
        // moves the trigger 900,000 ms earlier. The long literal keeps the product in long
        // arithmetic.
        triggerAt -= activity.getResources().getIntArray(R.array.times_ago_minutes)[timeAgo] * 60000L;

        // A null notification means the screen was opened to create one; otherwise the existing
        // entry is edited in place.
        NotificationEntry notification = activity.notification;

        if (notification == null) {

            notification = new NotificationEntry();

            notification.date = AppUtils.parseDateInt(day);

            notification.userId = PrefUtils.getUserId(context);

            // Ids are assigned only for a new entry: notificationId numbers it within the day, and
            // notUniqueId later serves as the PendingIntent request code.
            notification.notificationId = notificationDao.getNextNotificationId(day);

            notification.notUniqueId = notificationDao.getNextUniqueId();
        }

        notification.subject = activity.subjectInput.getText().toString();

        notification.time = time;

        notification.timeAgo = timeAgo;

        // Tests the activity field rather than the local variable, which is never null by this
        // point.
        if (activity.notification == null) {

            notificationDao.addNotification(notification);
        }
        else {

            notificationDao.updateNotification(notification);
        }

        // Either branch leaves the day with hasNotification set; a day without a record gets a new
        // one for the current user.
        DayRecord dayRecord = Database.getDayDao(context).getDay(day);

        if (dayRecord != null) {

            dayRecord.hasNotification = true;

            Database.getDayDao(context).update(dayRecord);
        }
        else {

            dayRecord = new DayRecord();

            dayRecord.userId = PrefUtils.getUserId(context);

            dayRecord.date = AppUtils.parseDateInt(day);

            dayRecord.hasNotification = true;

            Database.getDayDao(context).insert(dayRecord);
        }

        // Recorded like a delete, so the notifications screen returns its result to the day screen.
        final SharedPreferences.Editor userPrefEditor = activity.getSharedPreferences(PrefUtils.getPreferencesName(context), Context.MODE_PRIVATE).edit();

        userPrefEditor.putBoolean("sound_enabled", activity.soundEnabled);

        userPrefEditor.putString("ringtone_path", activity.ringtonePath);

        // Stores how many notifications the day holds after this save.
        userPrefEditor.putInt("had_notification_icon", notificationDao.getNotifications(day).size());

        userPrefEditor.putLong("notification_changed_day", day);

        // commit writes synchronously, so the values are stored before the screen finishes.
        userPrefEditor.commit();

        // Same intent and request code as the cancel in NotificationMenuClickListener.
        final Intent intent = new Intent(activity, ReminderServiceMCC.class);

        intent.putExtra("when", triggerAt);

        intent.putExtra("subject", notification.subject);

        intent.putExtra("notuniqueid", notification.notUniqueId);

        intent.putExtra("sound_enabled", activity.soundEnabled);

        intent.putExtra("ringtone_path", activity.ringtonePath);

        final AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

        // FLAG_UPDATE_CURRENT with the same request code refreshes the extras of a matching
        // pending intent. RTC_WAKEUP wakes the device at the wall-clock time triggerAt.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, PendingIntent.getService(activity, notification.notUniqueId, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        activity.setResult(Activity.RESULT_OK, new Intent());

        activity.finish();
    }
}
