package com.norririx.ibrahim.mcc.data;

/**
 * A todo waiting for the one-time import of AppUtils.syncAll.
 */
public final class ImportedTodo {
	public int id;
	public String title;
	public String details;
	public String category;
	public String priority;
	public String repeat;
	public int done;
	public String remind;
	// -1 when there is no due date
	public long dueMillis;
}
