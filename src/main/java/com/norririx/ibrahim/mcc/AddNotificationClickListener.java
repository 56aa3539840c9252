/*
 * Handles the add-notification button by opening NewNotificationActivity for the activity's
 * calendar day. If the notifications list is already non-empty, it only shows the buy_pro message
 * instead.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.view.View;

final class AddNotificationClickListener implements View.OnClickListener {

    final NotificationsActivity activity;

    AddNotificationClickListener(final NotificationsActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        if (activity.notifications.size() > 0) {

            activity.showMessage(R.string.buy_pro, true);
        }
        else {

            final Intent intent = new Intent(activity.getApplicationContext(), NewNotificationActivity.class);

            intent.putExtra("clicked_day", activity.calendar.getTimeInMillis());

            // Request code 40 is also used by the edit path in NotificationMenuClickListener, so
            // results from adding and editing arrive under the same code.
            activity.startActivityForResult(intent, 40);
        }
    }
}
