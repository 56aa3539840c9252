/*
 * Maps a stored setting position to the SimpleDateFormat pattern used for day titles; position 0
 * is LONG.
 */
package com.norririx.ibrahim.mcc.model;

/**
 * The day title formats offered in settings, stored as calendar_dateformat by position.
 */
public enum DateFormatOption {
	LONG("EEEE, d MMMM yyyy"), DAY_MONTH_YEAR("dd.MM.yyyy"), MONTH_DAY_YEAR("MM/dd/yyyy"), YEAR_MONTH_DAY("yyyy-MM-dd");

	private final String pattern;

	DateFormatOption(String pattern) {
		this.pattern = pattern;
	}

	/**
	 * A position outside 0..3 throws ArrayIndexOutOfBoundsException.
	 */
	public static DateFormatOption fromIndex(int index) {
		return values()[index];
	}

	public String getPattern() {
		return pattern;
	}
}
