/*
 * Offers to clear only when a day record is loaded and its hasNotification flag is set.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Asks to clear the row's value of the shown day. A row without a value lets the click through.
 */
final class NotificationsLongClickListener implements View.OnLongClickListener {
    final CalendarDayActivity activity;

    NotificationsLongClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(final View v) {
        if (this.activity.dayRecord == null || !this.activity.dayRecord.hasNotification) {
            // False leaves the long press to the view's normal handling.
            return false;
        }
        // 41 matches the request code of NotificationsClickListener; returning true consumes the
        // long press.
        DayClearListener.confirm(this.activity, 41);
        return true;
    }
}
