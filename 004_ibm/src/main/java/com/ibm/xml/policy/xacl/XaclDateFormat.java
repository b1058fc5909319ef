package com.ibm.xml.policy.xacl;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Xacl Date Format class.
 *
 */
public class XaclDateFormat
{
	/**
	 * The SHORT style with Locale.US gives a month/day/two-digit-year and hour:minute form without
	 * seconds. A round trip through Date2String and String2Date therefore drops seconds and
	 * milliseconds.
	 */
	private static final int style = DateFormat.SHORT;

	/**
	 * To get the system time.
	 *
	 * @return			String				system time in the short US date and time format.
	 */
	public static String getCurrentTime()
	{
		Date currentTime = new Date(System.currentTimeMillis());
		// A new DateFormat is made on each call because DateFormat instances are not thread-safe.
		return DateFormat.getDateTimeInstance(style, style, Locale.US).format(currentTime);
	}

	/**
	 * To convert Java Date type (in util) to its <code>String</code> representation.
	 *
	 * @param			Date				a <code>Date</code> object.
	 */
	public static String Date2String(Date date)
	{
		return DateFormat.getDateTimeInstance(style, style, Locale.US).format(date);
	}

	/**
	 * To convert <code>String</code> representation to Java Date type (in util).
	 *
	 * @param			String				a <code>String</code> object.
	 * @exception		XaclException		the date format must be correct.
	 */
	public static Date String2Date(String date) throws XaclException
	{
		DateFormat format = DateFormat.getDateTimeInstance(style, style, Locale.US);
		try
		{
			// Any parse failure, including a null argument, is rethrown as DATE_FORMAT_ERROR with
			// the input text.
			return format.parse(date);
		}
		catch(Exception e)
		{
			throw new XaclException(XaclException.DATE_FORMAT_ERROR, "in interpreting " + date);
		}
	}
}
