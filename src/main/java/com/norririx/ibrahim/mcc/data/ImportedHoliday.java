/*
 * Holds one imported holiday; HolidayStore.find picks it by dateText and ownerId.
 */
package com.norririx.ibrahim.mcc.data;

/**
 * A holiday waiting for the one-time import of AppUtils.syncAll.
 */
public final class ImportedHoliday {
	public String dateText;
	public int ownerId;
	public int code;
	public String label;
}
