/*
 * Holds one imported category with its id, value and name.
 */
package com.norririx.ibrahim.mcc.data;

/**
 * A category waiting for the one-time import of AppUtils.syncAll.
 */
public final class ImportedCategory {
	public int id;
	public int value;
	public String name;
}
