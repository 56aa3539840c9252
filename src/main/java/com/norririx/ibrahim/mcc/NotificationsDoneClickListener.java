/*
 * Done button of the notifications screen; it always finishes the activity. If a notification
 * count was ever recorded in preferences, it first sets an OK result with day_action 41, the
 * calendar day in milliseconds and the current notification count.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.utils.PrefUtils;

final class NotificationsDoneClickListener implements View.OnClickListener {

    final NotificationsActivity activity;

    NotificationsDoneClickListener(final NotificationsActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        final SharedPreferences userPref = activity.getSharedPreferences(PrefUtils.getPreferencesName(activity.getApplicationContext()), Context.MODE_PRIVATE);

        // -1 is the default when had_notification_icon was never written, for example by a delete
        // in NotificationMenuClickListener.
        final int hadNotificationIconInt = userPref.getInt("had_notification_icon", -1);

        // No icon change recorded, finish without a result
        if (hadNotificationIconInt == -1) {

            activity.finish();
        }
        else {

            final Bundle returnData = new Bundle();

            final int dayAction = 41;

            returnData.putInt("day_action", dayAction);

            returnData.putLong("clicked_day", activity.calendar.getTimeInMillis());

            // The live list size is sent here. The stored value only decides whether a result is
            // set.
            returnData.putInt("had_notification_icon", activity.notifications.size());

            final Intent returnIntent = new Intent();

            returnIntent.putExtras(returnData);

            activity.setResult(Activity.RESULT_OK, returnIntent);

            activity.finish();
        }
    }
}
