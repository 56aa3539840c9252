/*
 * Keeps the imported events in one static list shared by the process; getAll exposes the live list
 * for filling.
 */
package com.norririx.ibrahim.mcc.data.store;

import com.norririx.ibrahim.mcc.data.ImportedEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the imported events in memory until AppUtils.syncAll stores them.
 */
public final class EventStore {

	private static final List<ImportedEvent> events = new ArrayList<ImportedEvent>();

	public static List<ImportedEvent> getAll() {
		return events;
	}

	//the event of that date and owner, or null
	public static ImportedEvent find(String dateText, int ownerId) {
		// A linear scan; when two events share a date and owner, the one added first wins.
		for (ImportedEvent event : events) {
			if (event.ownerId == ownerId && event.dateText.equals(dateText))
				return event;
		}
		return null;
	}

	public static void clear() {
		events.clear();
	}
}
