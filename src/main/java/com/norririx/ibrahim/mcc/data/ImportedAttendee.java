/*
 * Holds one imported attendee; AttendeeStore matches it by ownerId and dateText.
 */
package com.norririx.ibrahim.mcc.data;

/**
 * An attendee of a day waiting for the one-time import of AppUtils.syncAll.
 */
public final class ImportedAttendee {
	public String dateText;
	public int ownerId;
	public int key;
	public int value;
}
