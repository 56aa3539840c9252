/*
 * Keeps the imported attendees in one static list shared by the whole process.
 */
package com.norririx.ibrahim.mcc.data.store;

import com.norririx.ibrahim.mcc.data.ImportedAttendee;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the imported attendees in memory until AppUtils.syncAll stores them.
 */
public final class AttendeeStore {

	private static final List<ImportedAttendee> attendees = new ArrayList<ImportedAttendee>();

	public static List<ImportedAttendee> getAll() {
		// Returns the live list, not a copy, so callers fill the store by adding to what this
		// returns.
		return attendees;
	}

	//the attendees of that owner and date
	public static List<ImportedAttendee> get(int ownerId, String dateText) {
		// Builds a fresh list, empty when nothing matches; every stored attendee needs a non-null
		// dateText.
		List<ImportedAttendee> found = new ArrayList<ImportedAttendee>();
		for (ImportedAttendee attendee : attendees) {
			if (attendee.ownerId == ownerId && attendee.dateText.equals(dateText))
				found.add(attendee);
		}
		return found;
	}

	public static void clear() {
		attendees.clear();
	}
}
