/*
 * Holds one imported day entry. EventStore.find picks it by dateText and ownerId and returns the
 * first match.
 */
package com.norririx.ibrahim.mcc.data;

/**
 * A day entry waiting for the one-time import of AppUtils.syncAll.
 */
public final class ImportedEvent {
	public String dateText;
	public int ownerId;
	public String note;
	public boolean marked;
	public boolean startPeriod;
	public int periodLength;
	public double temperature;
	public double weight;
	// negative when the entry has no alarm
	public int alarm;
	public int cervicalMucus;
}
