package com.norririx.ibrahim.mcc.database;

/**
 * Holds four plain int fields with no behaviour. Each one stays 0 until it is assigned.
 */
public final class RecordKey {
    public int first;
    public int second;
    public int third;
    public int fourth;
}
