/*
 * Converts between Date and text using the short US date-and-time style; each method builds its
 * own DateFormat on every call instead of sharing one.
 */
package com.ibm.xml.policy.xacl;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class XaclDateFormat {
    private static final int style = DateFormat.SHORT;

    public static String getCurrentTime() {
	Date d = new Date(System.currentTimeMillis());
	DateFormat df = DateFormat.getDateTimeInstance(style, style, Locale.US);
	return df.format(d);
    }

    public static String Date2String(Date d) {
	DateFormat df = DateFormat.getDateTimeInstance(style, style, Locale.US);
	return df.format(d);
    }

    public static Date String2Date(String s) throws XaclException {
	DateFormat df = DateFormat.getDateTimeInstance(style, style, Locale.US);
	try {
	    return df.parse(s);
	} catch (Exception e) { 
	    // A parse failure of any kind surfaces as DATE_FORMAT_ERROR carrying the input text; the
	    // short style keeps no seconds, so a round trip through text loses them.
	    throw new XaclException(XaclException.DATE_FORMAT_ERROR, "in interpreting " + s);
	}
    }
}
