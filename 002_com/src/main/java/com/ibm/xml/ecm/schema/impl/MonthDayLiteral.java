/*
 * Validates XML Schema gMonthDay literals of the form "--MM-dd", optionally followed by Z or a
 * signed hh:mm offset, and steps them one calendar day forward or back. conversion checks the text
 * with a regular expression and a day-against-month test, then hands it with a "--MM-dd"
 * SimpleDateFormat to the inherited XMLSchemaZoneTimeFormat. getTimeZoneIndex tells the inherited
 * code where the zone suffix starts. next and previous read the inherited value through a
 * GregorianCalendar and build a fresh literal that keeps the raw zone offset; they return null at
 * the ends of the year.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.apache.xerces.impl.xpath.regex.Match;
import org.apache.xerces.impl.xpath.regex.RegularExpression;

public class MonthDayLiteral extends DateTimeLiteral
{
    public static final String copyright = "Licensed Materials - Property of Example Software (C) Copyright Example Software 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.";

    public MonthDayLiteral(String vas)
      throws DatatypeFormatException
    {
        super(vas);
    }

    /**
     * Builds a new literal from a copy of valueAsString rather than copying parsed state. A
     * DatatypeFormatException is printed to stderr and null is returned.
     */
    public Object clone() {
        try {
            return new MonthDayLiteral(new String(valueAsString));
        } catch (DatatypeFormatException e) {
            e.printStackTrace(System.err);
            return null;
        }
    }

    /**
     *
     * allow these following patterns:
     *  --MM-dd: --03-02
     *  --MM-dd(+/-)hh:mm: --03-02+02:00
     *  --MM-ddZ: --03-02Z
     *
     */
    protected void conversion(String vas)
                      throws DatatypeFormatException
    {
        // valueAsString is set before validation so that the exception thrown on failure reports
        // the rejected text.
        valueAsString = vas;
        try {
            // Months 01–12 and days 01–31 are accepted, then an optional Z or a signed offset from
            // 00:00 to 13:59, or exactly 14:00. For example "--03-02+02:00" matches, while
            // "--13-01" and "--03-02+14:30" do not. Day counts per month are not enforced by the
            // pattern itself.
            RegularExpression reg =
                        new RegularExpression("--(?:(?:0[1-9])|(?:1[0-2]))-(?:(?:0[1-9])|(?:[1-2][0-9])|(?:3[0-1]))(?:Z|(?:(?:-|\\+)(?:14:00|(?:0[0-9]|1[0-3]):(?:[0-5][0-9]))))?");
            Match match = new Match();
            // The whole captured match must equal the trimmed input, so extra text after a valid
            // prefix fails. isYearAndMonthConsistentWithDay must also accept the value.
            if (reg.matches(vas, match) && match.getCapturedText(0).equals(vas.trim()) &&
                        isYearAndMonthConsistentWithDay(vas)) {
                super.XMLSchemaZoneTimeFormat(vas, new SimpleDateFormat("--MM-dd"));
                return;
            } else
                throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("gMonthDay"), valueAsString);
        } catch (ParseException e) {
            // A ParseException from the formatter is reported as the same gMonthDay format error
            // as a pattern mismatch.
            throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("gMonthDay"), valueAsString);
        }
    }

    /**
     * Z wins first, then '+'. A '-' counts as the zone sign only when hasMoreThanXMinus(3, inDate)
     * holds, because "--MM-dd" alone already contains three minus signs. For "--03-02-05:00" the
     * result is 7, and -1 means no zone.
     */
    protected int getTimeZoneIndex(String inDate) {
        int timezoneIndex = inDate.indexOf("Z");
        if (timezoneIndex == -1) {
            timezoneIndex = inDate.indexOf("+");
            if (timezoneIndex == -1 && hasMoreThanXMinus(3, inDate)) {
                timezoneIndex = inDate.lastIndexOf("-");
            }
        }
        return timezoneIndex;
    }

    /**
     * Prints each argument with its predecessor and successor. An invalid argument stops the run
     * with its DatatypeFormatException.
     */
    public static void main(String[] args) throws Exception {

        for (int i = 0; i < args.length; i++) {

            MonthDayLiteral dat = new MonthDayLiteral(args[i]);
            System.out.println("current monthDay = " + dat);
            System.out.println("previous monthDay = " + dat.previous());
            System.out.println("next monthDay = " + dat.next());

        }
    }

    /**
     * The calendar uses the literal's own zone when one was given and the default zone otherwise,
     * so day and month are read in that zone.
     */
    public LiteralValueImpl next() {

        try {

            Calendar cal;

            // for timezone
            if (isTimeZoneSpecified()) {
                cal = new GregorianCalendar(getTimeZone(), Locale.getDefault());
            } else {
                cal = new GregorianCalendar();
            }

            cal.setTime(value);

            int date = cal.get(Calendar.DAY_OF_MONTH);
            int month = cal.get(Calendar.MONTH) + 1;

            // "--12-31" has no successor within the year, so null is returned instead of wrapping
            // to "--01-01".
            if (month == 12 && date == 31) {
                return (null);
            }

            // one calendar day
            cal.add(Calendar.DAY_OF_MONTH, 1);

            // Fields are re-read after add, which rolls over month ends; for example "--01-31"
            // becomes "--02-01".
            date = cal.get(Calendar.DAY_OF_MONTH);
            month = cal.get(Calendar.MONTH) + 1;

            if (isTimeZoneSpecified()) {
                // The offset is rebuilt from getRawOffset through zoneOffSet, so the result
                // carries the same zone as the input.
                return new MonthDayLiteral("--" + to2charsString(month) + "-" + to2charsString(date) + zoneOffSet(getTimeZone().getRawOffset()));
            } else {
                return new MonthDayLiteral("--" + to2charsString(month) + "-" + to2charsString(date));
            }
        } catch (DatatypeFormatException e) {
            // A rebuilt string that fails to parse is rethrown as an unchecked RuntimeException.
            throw new RuntimeException("Application fatal error " + e);
        }
    }

    public LiteralValueImpl previous() {

        try {

            Calendar cal;

            // for timezone
            if (isTimeZoneSpecified()) {
                cal = new GregorianCalendar(getTimeZone(), Locale.getDefault());
            } else {
                cal = new GregorianCalendar();
            }

            cal.setTime(value);

            int date = cal.get(Calendar.DAY_OF_MONTH);
            int month = cal.get(Calendar.MONTH) + 1;

            // "--01-01" is the first day of the year, so there is no predecessor and the method
            // returns null.
            if (month == 1 && date == 1) {
                return (null);
            }

            // one calendar day
            cal.add(Calendar.DAY_OF_MONTH, -1);

            // Stepping back across a month boundary lands on that month's last day; for example
            // "--03-01" moves to the end of February in the calendar's year.
            date = cal.get(Calendar.DAY_OF_MONTH);
            month = cal.get(Calendar.MONTH) + 1;

            if (isTimeZoneSpecified()) {
                return new MonthDayLiteral("--" + to2charsString(month) + "-" + to2charsString(date) + zoneOffSet(getTimeZone().getRawOffset()));
            } else {
                return new MonthDayLiteral("--" + to2charsString(month) + "-" + to2charsString(date));
            }
        } catch (DatatypeFormatException e) {
            throw new RuntimeException("Application fatal error " + e);
        }
    }


}
