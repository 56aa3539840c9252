package com.norririx.ibrahim.mcc.data;

/**
 * A day entry waiting for the one-time import of AppUtils.syncAll.
 */
public final class ImportedEvent {
	public String dateText;
	public int ownerId;
	public String note;
	public boolean marked;
	public boolean firstFlag;
	public int firstOption;
	public double firstAmount;
	public double secondAmount;
	// negative when the entry has no alarm
	public int alarm;
	public int thirdLevel;
}
