/*
 * Keeps the imported holidays in one static list shared by the process; getAll exposes the live
 * list for filling.
 */
package com.norririx.ibrahim.mcc.data.store;

import com.norririx.ibrahim.mcc.data.ImportedHoliday;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the imported holidays in memory until AppUtils.syncAll stores them.
 */
public final class HolidayStore {

	private static final List<ImportedHoliday> holidays = new ArrayList<ImportedHoliday>();

	public static List<ImportedHoliday> getAll() {
		return holidays;
	}

	//the holiday of that date and owner, or null
	public static ImportedHoliday find(String dateText, int ownerId) {
		// A linear scan; when two holidays share a date and owner, the one added first wins.
		for (ImportedHoliday holiday : holidays) {
			if (holiday.ownerId == ownerId && holiday.dateText.equals(dateText))
				return holiday;
		}
		return null;
	}

	public static void clear() {
		holidays.clear();
	}
}
