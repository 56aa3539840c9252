/*
 * Keeps the imported categories in one static list shared by the whole process.
 */
package com.norririx.ibrahim.mcc.data.store;

import com.norririx.ibrahim.mcc.data.ImportedCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the imported categories in memory until AppUtils.syncAll stores them.
 */
public final class CategoryStore {

	private static final List<ImportedCategory> categories = new ArrayList<ImportedCategory>();

	public static List<ImportedCategory> getAll() {
		// Returns the live list, so callers add to it directly.
		return categories;
	}

	public static void clear() {
		categories.clear();
	}
}
