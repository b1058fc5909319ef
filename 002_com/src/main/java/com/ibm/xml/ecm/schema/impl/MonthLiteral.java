/*
 * Validates XML Schema gMonth literals of the form "--MM", optionally followed by Z or a signed
 * hh:mm offset, and steps them one month forward or back. conversion sets the inherited pattern to
 * "--MM", checks the text with a regular expression, and passes it to the inherited
 * XMLSchemaZoneTimeFormat. getTimeZoneIndex locates the zone suffix for the inherited code. next
 * and previous read the month from the inherited value and build a fresh literal with the same raw
 * zone offset; they return null beyond December or before January.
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

public class MonthLiteral extends DateTimeLiteral
{
    public static final String copyright = "Licensed Materials - Property of Example Software (C) Copyright Example Software 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.";


    public MonthLiteral(String vas)
      throws DatatypeFormatException
    {
        super(vas);
    }

    /**
     * Returns a literal rebuilt from a copy of valueAsString. On a format error the trace goes to
     * stderr and null is returned.
     */
    public Object clone() {
        try {
            return new MonthLiteral(new String(valueAsString));
        } catch (DatatypeFormatException e) {
            e.printStackTrace(System.err);
            return null;
        }
    }

    /**
     *
     * allow these following patterns:
     *  --MM: --03
     *  --MM(+/-)hh:mm: --03+02:00
     *  --MMZ: --03Z
     *
     */
    protected void conversion(String vas)
                      throws DatatypeFormatException
    {
        // Stored first so that a thrown DatatypeFormatException can report the rejected text.
        valueAsString = vas;
        try {
            // Sets the inherited pattern field, which is then also used to build the
            // SimpleDateFormat below.
            pattern = "--MM";
            // Accepts months 01–12 with an optional Z or an offset up to 14:00; "--03+02:00"
            // matches, while "--00" and "--03+15:00" do not.
            RegularExpression reg =
                        new RegularExpression("--(?:(?:0[1-9])|(?:1[0-2]))(?:Z|(?:(?:-|\\+)(?:14:00|(?:0[0-9]|1[0-3]):(?:[0-5][0-9]))))?");
            Match match = new Match();
            // The captured match must equal the untrimmed input, so any surrounding whitespace or
            // trailing text is rejected.
            if (reg.matches(vas, match) && match.getCapturedText(0).equals(vas))
                super.XMLSchemaZoneTimeFormat(vas, new SimpleDateFormat(pattern));
            else
                throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("gMonth"), valueAsString);
        } catch (ParseException e) {
            throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("gMonth"), valueAsString);
        }
    }

    protected int getTimeZoneIndex(String inDate) {
        int timezoneIndex = inDate.indexOf("Z");
        if (timezoneIndex == -1) {
            timezoneIndex = inDate.indexOf("+");
            // Z and '+' take priority because the leading "--" also contains minus signs. A '-' is
            // used as the zone sign only when hasMoreThanXMinus(2, ...) holds.
            if (timezoneIndex == -1 && hasMoreThanXMinus(2, inDate)) {
                // For "--03-05:00" this yields index 4.
                timezoneIndex = inDate.lastIndexOf("-");
            }
        }
        return timezoneIndex;
    }

    /**
     * Prints the literal built from each argument with its previous and next month. The first
     * invalid argument ends the run with an exception.
     */
    public static void main(String[] args) throws Exception {

        for (int i = 0; i < args.length; i++) {

            MonthLiteral dat = new MonthLiteral(args[i]);
            System.out.println("current month = " + dat);
            System.out.println("previous month = " + dat.previous());
            System.out.println("next month = " + dat.next());

        }
    }

    /**
     * Months are computed arithmetically rather than with Calendar.add, and the calendar only
     * supplies the current month.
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

            // Calendar.MONTH is zero-based, so 1 is added to get the 01–12 form.
            int month = cal.get(Calendar.MONTH) + 1;

            month++;
            // December has no successor, so null is returned.
            if (month > 12) {
                return (null);
            }

            if (isTimeZoneSpecified()) {
                // The raw zone offset is re-emitted so the new literal keeps the input's zone.
                return new MonthLiteral("--" + to2charsString(month) + zoneOffSet(getTimeZone().getRawOffset()));
            } else {
                return new MonthLiteral("--" + to2charsString(month));
            }
        } catch (DatatypeFormatException e) {
            // A rebuilt string that fails validation becomes an unchecked RuntimeException.
            throw new RuntimeException("Application fatal error " + e);
        }
    }

    /**
     * Mirrors next, computing the month by subtraction.
     */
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

            int month = cal.get(Calendar.MONTH) + 1;

            month--;
            // January has no predecessor, so the method returns null.
            if (month < 1) {
                return (null);
            }

            if (isTimeZoneSpecified()) {
                return new MonthLiteral("--" + to2charsString(month) + zoneOffSet(getTimeZone().getRawOffset()));
            } else {
                return new MonthLiteral("--" + to2charsString(month));
            }
        } catch (DatatypeFormatException e) {
            throw new RuntimeException("Application fatal error " + e);
        }


    }


}
