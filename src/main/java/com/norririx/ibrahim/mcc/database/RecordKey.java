/*
 * Plain holder pairing a date and user id with symptomIndex and severity values.
 */
package com.norririx.ibrahim.mcc.database;

public final class RecordKey {
    public int date;
    public int userId;
    public int symptomIndex;
    public int severity;
}
