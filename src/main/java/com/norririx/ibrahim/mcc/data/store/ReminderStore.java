package com.norririx.ibrahim.mcc.data.store;

import com.norririx.ibrahim.mcc.data.ImportedTodo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the imported todos in memory until AppUtils.syncAll stores them.
 */
public final class ReminderStore {

	private static final List<ImportedTodo> todos = new ArrayList<ImportedTodo>();

	public static List<ImportedTodo> getAll() {
		return todos;
	}

	public static void clear() {
		todos.clear();
	}
}
