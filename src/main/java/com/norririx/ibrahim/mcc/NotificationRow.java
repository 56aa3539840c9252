/*
 * Display text for one notification row, built by NotificationsAdapter and read in its getView.
 */
package com.norririx.ibrahim.mcc;

final class NotificationRow {

    String title;

    String subtitle;

    final NotificationsActivity activity;

    NotificationRow(final NotificationsActivity activity) {

        this.activity = activity;
    }
}
