/*
 * Wraps Date and SimpleDateFormat so callers can get the current time, format a date, or parse a
 * day.
 */
package com.valroza.thirdparty.join;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers for the local notifications, in the default time zone.
 */
public class TimeUtil {

	public static Date currentTime() {
		return new Date();
	}

	public static String format(Date date, String pattern) {
		// A new formatter is built on every call, so no instance is shared between threads;
		// SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * @param dateString a date as "yyyy-MM-dd"
	 * @return the start of that day
	 */
	public static Date StringToDate(String dateString) {
		try {
			// The default parser is lenient, so a month of 13 rolls into the next year instead of
			// failing, and any text after the date is ignored.
			return new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
		} catch (ParseException e) {
			// A malformed string becomes an unchecked exception whose message is the input, so
			// callers need no try block.
			throw new IllegalArgumentException(dateString, e);
		}
	}
}
