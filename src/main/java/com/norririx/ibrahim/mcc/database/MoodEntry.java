/*
 * Carries one mood row for a date and user id, with no logic of its own.
 */
package com.norririx.ibrahim.mcc.database;

/**
 * Mirrors TBL_MOODS.
 */
public final class MoodEntry {
    public int date;
    public int userId;
    public int moodId;
    public int moodTimeType;
    public int moodPos;
    public String startTime;
    public String endTime;
}
