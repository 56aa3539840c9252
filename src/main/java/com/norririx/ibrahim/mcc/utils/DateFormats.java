/*
 * Holds shared fixed-pattern formatters in Locale.US, plus one day-title formatter chosen from the
 * settings option and built in the device locale.
 */
package com.norririx.ibrahim.mcc.utils;

import com.norririx.ibrahim.mcc.model.DateFormatOption;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date formats shared by the app.
 */
public final class DateFormats {

	//integer coded dates, e.g. 20140131
	public static final SimpleDateFormat DATE_INT = new SimpleDateFormat("yyyyMMdd", Locale.US);

	//the dates of the imported entries
	public static final SimpleDateFormat DATE_TEXT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	/**
	 * Fourteen digits, from the year down to the seconds.
	 */
	public static final SimpleDateFormat STAMP = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

	//photo file names
	public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

	//the dates of the doctor report
	public static final SimpleDateFormat display = new SimpleDateFormat("dd.MM.yyyy", Locale.US);

	//round-trips User.lastEmailSent
	public static final SimpleDateFormat standard = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

	private static SimpleDateFormat dateFormat;

	//the day title format: the calendar_dateformat option
	public static SimpleDateFormat getDateFormat() {
		// Until setDateFormat is called, option 0, the LONG pattern, is used.
		if (dateFormat == null)
			setDateFormat(0);
		return dateFormat;
	}

	public static void setDateFormat(int option) {
		// Locale.getDefault() is read at this call, so day and month names follow the locale of
		// the last call; an option outside 0..3 throws.
		dateFormat = new SimpleDateFormat(DateFormatOption.fromIndex(option).getPattern(), Locale.getDefault());
	}
}
