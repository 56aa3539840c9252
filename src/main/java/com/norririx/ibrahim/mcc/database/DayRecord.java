/*
 * Carries one day's values between DayDbHelper and the screens, with no logic of its own.
 */
package com.norririx.ibrahim.mcc.database;

/**
 * Mirrors TBL_DAYS: what a user recorded on a day. Zero amounts and -1 levels mean none.
 */
public final class DayRecord {
    /**
     * Holds the int from AppUtils.parseDateInt; together with userId it forms the table key.
     */
    public int date;
    public int userId;
    public boolean startPeriod;
    public boolean endPeriod;
    public boolean pill;
    public boolean ovulation;
    public boolean hasMood;
    public boolean hasNote;
    public boolean hasSymptoms;
    public boolean hasNotification;
    public int periodLength;
    public int sexIcon;
    public double temperature;
    public double weight;
    /**
     * Starts at -1, so a fresh record reads as none.
     */
    public int cervicalMucus = -1;
    public int pregnancyTestResult = -1;
    // photo numbers, e.g. "1,2,5"
    public String photoNumbers;
}
