/*
 * Carries one notification row. Because notificationId can repeat across dates, notUniqueId is the
 * field that tells any two rows apart.
 */
package com.norririx.ibrahim.mcc.database;

/**
 * Mirrors TBL_NOTIFICATIONS. notificationId is numbered per date and user, while notUniqueId is
 * numbered across the whole table.
 */
public final class NotificationEntry {
    public int date;
    public int notificationId;
    public String subject;
    public String time;
    public int timeAgo;
    public int userId;
    public int notUniqueId;
}
