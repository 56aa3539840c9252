/*
 * Caches the subject and time TextViews of an inflated notification row, so
 * NotificationsAdapter.getView avoids repeated lookups.
 */
package com.norririx.ibrahim.mcc;

import android.widget.TextView;

final class NotificationViewHolder {

    TextView subjectView;

    TextView timeView;

    final NotificationsActivity activity;

    NotificationViewHolder(final NotificationsActivity activity) {

        this.activity = activity;
    }
}
