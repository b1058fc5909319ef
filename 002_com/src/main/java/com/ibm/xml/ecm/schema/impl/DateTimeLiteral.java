/*
 * Turns an XML Schema dateTime lexical form into a java.util.Date plus an optional TimeZone, and
 * orders such values. conversion stores the text and calls parse. parse prefixes an AD or BC era,
 * checks the whole text against regexWithMillis or regexWithoutMillis, and builds a
 * SimpleDateFormat pattern in the pattern field. XMLSchemaZoneTimeFormat then fills value,
 * timeZone and timeZoneSpecified, and year and day-of-month checks follow. isComparable compares
 * two values of the same class, using ±14:00 bounds when just one side has a zone; equals, inOrder
 * and the boolean[] form all build on it.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.TimeZone;

import org.apache.xerces.impl.xpath.regex.Match;
import org.apache.xerces.impl.xpath.regex.RegularExpression;

/**
 * This class implements literal values of the dateTime datatype.
 *
 */
public class DateTimeLiteral extends LiteralValueImpl implements Order {
    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     *
     */
    private DateTimeLiteral() {
        super();
    }

    /**
     * @param value
     * @throws DatatypeFormatException
     */
    public DateTimeLiteral(String value) throws DatatypeFormatException {
        super(value);
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        return null;
    }// clone()

    /**
     * Takes the year as the text before the first '-' once a leading minus is dropped. It rejects
     * the year when it is all zeros, or when it has more than four digits with a leading zero:
     * "-0000-01-01T00:00:00" yields "0000" and fails, "012345-..." fails, and "12345-..." passes.
     * It expects a '-' after the year, which parse has already made sure of.
     */
    protected void checkForbiddenTrailingZeroForYear(String input) throws DatatypeFormatException {
        String str = null;
        if (input.charAt(0) == '-') {
            str = input.substring(1);
        } else {
            str = input;
        } // if
        String year = str.substring(0, str.indexOf('-'));
        if (year.equals("0000")) {
            throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("dateTime"), valueAsString, "0000 is not a valid year.");
        } // if
        if ((year.length() > 4) && (year.charAt(0) == '0')) {
            throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("dateTime"), valueAsString, "Leading zeros are prohibited for year when more than 4 digits are used to represent year.");
        } // if
    } // checkForbiddenTrailingZeroForYear()

    /**
     *
     */
    protected void conversion(String str) throws DatatypeFormatException {
        // parse runs first because it proves the text has a 'T' and a dash after the year; the
        // substring and indexOf calls below would otherwise throw on malformed text.
        try {
            // Set before parsing so every exception below, and toString, carry the original text.
            valueAsString = str;
            parse(valueAsString);
            checkForbiddenTrailingZeroForYear(str);
            // Only the date before 'T' is checked here, so "2000-02-30T00:00:00" passes the regex,
            // where day 30 is legal, but fails this check because February 2000 allows 29.
            if (!isYearAndMonthConsistentWithDay(str.substring(0, str.indexOf("T")))) {
                throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("dateTime"), valueAsString);
            } // if

        } catch (ParseException e) {
            // A ParseException from SimpleDateFormat is reported the same way as a regex mismatch.
            throw new DatatypeFormatException(
                BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("dateTime"),
                valueAsString);
        } // catch
    }// conversion()

    /**
     * Also prepends the era letter G to pattern, so callers must assign pattern first; a later
     * assignment would drop the G.
     */
    protected String dateWithEra(String input) {
        return dateWithEra(input, true);
    }

    /**
     * Replaces a leading minus with "BC" and otherwise prefixes "AD", so "-0044-03-15T..." becomes
     * "BC0044-03-15T..." and matches optionalEraRegex, while the G in pattern lets
     * SimpleDateFormat read that era. A lone "-" is not treated as a sign. With updateFormat false
     * only the text is rewritten, which is what isYearAndMonthConsistentWithDay needs.
     */
    protected String dateWithEra(String input, boolean updateFormat) {
        if (updateFormat) {
            // Add era component to context string format pattern.
            pattern = "G" + pattern;
        } // if
        String date = null;
        if ((input.length() > 1) && (new String(new char[] { input.charAt(0)}).equals("-"))) {
            date = "BC".concat(input.substring(1));
        } else {
            date = "AD".concat(input);
        } // if
        return date;
    } // dateWithEra()

    /**
     * Two literals are equal when they are comparable and compare as equal.
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        // Only an exact 0 counts, and the mixed-zone branches of isComparable set only -1 or 1, so
        // a zoned and an unzoned value are never equal.
        int[] result = new int[1];
        return isComparable(o, result) && (result[0] == 0);
    } // equals()

    /**
     * Pads the absolute year to at least four digits and restores the sign: -5 gives "-0005", 42
     * gives "0042", 12345 stays "12345".
     */
    protected String formatYear(int year) {
        String add = "";

        if (year < 0) {
            year = -year;
            add = "-";
        } // if
        if (year <= 9) {
            return add + "000" + String.valueOf(year);
        } else if (year <= 99) {
            return add + "00" + String.valueOf(year);
        } else if (year <= 999) {
            return add + "0" + String.valueOf(year);
        }

        return add + String.valueOf(year);
    } // formatYear()

    public TimeZone getTimeZone() {
        // Hands out a clone so callers cannot change this literal's zone; null when the text had
        // no zone.
        return (timeZone != null) ? (TimeZone) timeZone.clone() : null;
    }

    /**
     * Finds where the zone suffix starts: a 'Z' or '+' anywhere, else the last '-' only if it lies
     * after 'T', since earlier dashes separate year, month and day. In "2000-01-01T12:00:00-05:00"
     * it returns the index of "-05:00"; text with no 'T' and no 'Z' or '+' gives -1.
     */
    protected int getTimeZoneIndex(String base) {
        int timeZoneIndex = base.indexOf("Z");
        if (timeZoneIndex == -1) {
            timeZoneIndex = base.indexOf("+");
            if ((timeZoneIndex == -1) && (base.indexOf("T") != -1)) {
                timeZoneIndex = base.lastIndexOf("-");
                if (timeZoneIndex <= base.indexOf("T")) {
                    timeZoneIndex = -1;
                }
            }
        } // if
        return timeZoneIndex;
    } // getTimeZoneIndex()


    public Object getValue() {

        return value;

    }// getValue()

    /**
     * Formats a count of minutes as hh:mm, e.g. 330 gives "05:30" and 840 gives "14:00".
     */
    private String gMTOffSet(int fOffset) {
        int hours = fOffset / 60;
        int minutes = fOffset % 60;
        return ((hours > 9) ? String.valueOf(hours)
                            : new StringBuffer().append("0").append(String.valueOf(hours)).toString())
               + ":"
               + ((minutes > 9) ? String.valueOf(minutes)
                                : new StringBuffer().append("0").append(String.valueOf(minutes)).toString());
    } // gMTOffSet()

    /**
     * Cuts the string after its first '-' x times and reports whether yet another '-' follows;
     * running out of dashes, or a dash at the very end, yields false. With x = 2,
     * "2000-01-01-05:00" leaves "01-05:00" and gives true, while "2000-01-01" leaves "01" and
     * gives false.
     */
    protected boolean hasMoreThanXMinus(int x, String str) {
        int index;
        for (int i = 0; i < x; i++) {
            index = str.indexOf("-");
            if ((index != -1) && (index != str.length() - 1)) {
                str = str.substring(index + 1);
            } else {
                return false;
            } // if
        } // for
        return str.indexOf("-") == -1 ? false : true;
    } // hasMoreThanXMinus()

    public boolean inOrder(Object object) {
        int[] result = new int[1];
        // True when an order exists and this value is before or equal to the other.
        return isComparable(object, result) && (result[0] <= 0);
    } // inOrder()

    /**
     * DateTime to compare must be of the same class. Two DateTimes are
     * directly comparable if either they are both without time zone, or they
     * are both with time zone. Otherwise this method uses max/min timezone
     * offsets to perform the comparision. The timezone offsets used are:<br/>
     * maxZoneOffSet: +14:00<br/> minZoneOffSet: -14:00<br/>
     *
     * @see com.ibm.xml.ecm.schema.impl.Order#isComparable(java.lang.Object,
     *      int[])
     */
    public boolean isComparable(Object object, int[] result) {
        // to check if object is of the same class
        if ((object == null)
                || (object.getClass() == null)
                || (object.getClass().getName() == null)
                || (this.getClass() == null)
                || (this.getClass().getName() == null)
                || !this.getClass().getName().equals(object.getClass().getName())) {
            return false;
        }
        // Matching by class name keeps a subclass such as DayLiteral from being compared with a
        // plain dateTime.
        DateTimeLiteral another = (DateTimeLiteral) object;

        Date otherValue = another.value;
        // both must be of the same category (with timezone included, or
        // without)
        if (isTimeZoneSpecified() ^ another.isTimeZoneSpecified()) {
            // result can not be derived unless otherValue's timezone is
            // known, or
            // this timezone is known.

            if (isTimeZoneSpecified()) {
                // otherValue with max timezone offset (+14:00)
                Date maxOtherValue = newDateWithSpecificTimeZone(asUTC(otherValue), 840);

                // The 840 shift reads the other value at +14:00, its earliest possible instant; if
                // this value is no later, it precedes every reading of the other one.
                if (this.value.before(maxOtherValue) || this.value.equals(maxOtherValue)) {
                    if ((result != null) && (result.length > 0)) {
                        result[0] = -1;
                    } // if
                    return true;
                } else {
                    // otherValue with min timezone offset (-14:00)
                    Date minOtherValue = newDateWithSpecificTimeZone(
                        asUTC(another.value),
                        -840);
                    // The -840 shift is the other value's latest possible instant, read at -14:00,
                    // and being at or after it makes this value larger. Lying between the two
                    // bounds leaves the order undecided, so false is returned.
                    if (this.value.after(minOtherValue) || this.value.equals(minOtherValue)) {
                        if ((result != null) && (result.length > 0)) {
                            result[0] = 1;
                        } // if
                        return true;
                    } else {
                        return false;
                    } // if
                } // if
            } else {
                // to compare this value with otherValue's timezone
                Date maxMyValue = newDateWithSpecificTimeZone(asUTC(this.value), -840);
                // Here only the other value has a zone, so this value is bounded instead: -840
                // gives its latest instant, 840 its earliest. For five and six in main, five's
                // latest is 2000-01-16T02:00Z, not after six, so the result is -1. For three
                // against four, the bounds 1999-12-31T22:00Z and 2000-01-02T02:00Z straddle four,
                // so false.
                if (maxMyValue.before(otherValue) || maxMyValue.equals(otherValue)) {
                    if ((result != null) && (result.length > 0)) {
                        result[0] = -1;
                    } // if
                    return true;
                } else {
                    Date minMyValue = newDateWithSpecificTimeZone(asUTC(this.value), 840);
                    if (minMyValue.after(otherValue) || minMyValue.equals(otherValue)) {
                        if ((result != null) && (result.length > 0)) {
                            result[0] = 1;
                        } // if
                        return true;
                    } else {
                        return false;
                    } // if
                } // if
            } // if
        } // if

        // Both have zones or neither does, in which case both were read in the default zone, so
        // the instants compare directly. With a null or empty result array only the true answer is
        // given.
        if ((result !=null) && (result.length > 0)) {
            if (value.equals(otherValue)) {
                result[0] = 0;
            } else if (value.before(otherValue)) {
                result[0] = -1;
            } else {
                result[0] = 1;
            } // if
        } // if
        return true;
    } // isComparable()

    /**
     * Sets result[0] to true when this value is before or equal to the other; otherwise result[0]
     * keeps whatever the caller put there. The return value only says whether an order exists.
     */
    public boolean isComparable(Object object, boolean[] result) {
        int[] r = new int[1];
        boolean isComparable = isComparable(object, r);
        if (!isComparable) {
            return false;
        } else {
            if ((r[0] <= 0) && result != null && result.length > 0) {
                result[0] = true;
            } // if
            return true;
        } // if
    } // isComparable()

    public boolean isEqual(Object another) {
        return equals(another);
    } // isEqual()

    public boolean isTimeZoneSpecified() {
        return timeZoneSpecified;
    }

    public boolean isTotallyOrdered() {
        // Consistent with isComparable, which returns false for some pairs of a zoned and an
        // unzoned value.
        return false;
    }

    protected boolean isYearAndMonthConsistentWithDay(String str) {
        // Checks the day against the month length on a date part such as "2000-02-30". That text
        // has no era, so the first pass recurses once with "AD" or "BC" added, leaving pattern
        // untouched. The era is then turned back into an optional minus and any zone is cut off.
        // Three numbers are read as year, month and day, two as month and day, and any other count
        // passes.
        try {
            boolean bc = str.startsWith("BC");
            boolean ad = str.startsWith("AD");
            if (!bc && !ad) {
                return isYearAndMonthConsistentWithDay(dateWithEra(str, false));
            }
            String systemYearDate = null;
            if (bc) {
                systemYearDate = "-" + str.substring(2);
            } else {
                systemYearDate = str.substring(2);
            }
            String removeTimeZonePart = removeTimeZone(systemYearDate);
            // '-' is a delimiter here, so a BC year's minus sign is dropped: "-0044-03-15" yields
            // 44, 3 and 15.
            StringTokenizer tokenizer = new StringTokenizer(removeTimeZonePart, "-");
            int year = -1;
            int month, date;
            boolean containsYear = false;
            if (tokenizer.countTokens() == 3) {
                year = Integer.parseInt(tokenizer.nextToken());
                month = Integer.parseInt(tokenizer.nextToken());
                date = Integer.parseInt(tokenizer.nextToken());
                containsYear = true;
            } else if (tokenizer.countTokens() == 2) {
                month = Integer.parseInt(tokenizer.nextToken());
                date = Integer.parseInt(tokenizer.nextToken());
            } else {
                return true;
            }
            // Months 1, 3, 5, 7, 8, 10 and 12 allow 31 days; every other month except February
            // allows 30.
            boolean result = (month == 1) |
						(month == 3) |
						(month == 5) |
						(month == 7) |
						(month == 8) |
						(month == 10) | (month == 12);
            if (result) {
                return date <= 31;
            } else if (month != 2) {
                return date <= 30;
            } else if (!containsYear) {
                return date <= 29; // worst case
            } else {
                // The shared Gregorian calendar decides leap years: 1900 allows 28 days, 2000
                // allows 29.
                if (cal.isLeapYear(year)) {
                    return date <= 29;
                } else {
                    return date <= 28;
                } // if
            }// if
        } catch (NumberFormatException nu) {
            // A field that is not a number makes the date inconsistent, so conversion rejects the
            // literal.
            if (Debug.DEBUG) {
                nu.printStackTrace(System.err);
            } // if
            return false;
        } // catch
    } // isYearAndMonthConsistentWithDay()

    /**
     * Prints the results of some sample comparisons.
     */
    public static void main(String args[]) throws Exception {
        // From isComparable's rules, one/two and five/six print -1, while three/four and
        // seven/eight are not comparable; result is reused and printed only when compare is true.
        DateTimeLiteral one = new DateTimeLiteral("2000-01-15T00:00:00");
        DateTimeLiteral two = new DateTimeLiteral("2000-02-15T00:00:00");
        // non timezone specified, and is another is bigger
        int[] result = new int[1];
        boolean compare = one.isComparable(two, result);
        System.out.println(one + " is comparable to " + two + " : " + compare);
        if (compare) {
            System.out.println("result of comparision = " + result[0]);
        } // if
        DateTimeLiteral three = new DateTimeLiteral("2000-01-01T12:00:00");
        DateTimeLiteral four = new DateTimeLiteral("1999-12-31T23:00:00Z");
        compare = three.isComparable(four, result);
        System.out.println(three + " is comparable to " + four + " : " + compare);
        if (compare) {
            System.out.println("result of comparision = " + result[0]);
        } // if
        DateTimeLiteral five = new DateTimeLiteral("2000-01-15T12:00:00");
        DateTimeLiteral six = new DateTimeLiteral("2000-01-16T12:00:00Z");
        compare = five.isComparable(six, result);
        System.out.println(five + " is comparable to " + six + " : " + compare);
        if (compare) {
            System.out.println("result of comparision = " + result[0]);
        } // if
        DateTimeLiteral seven = new DateTimeLiteral("2000-01-16T12:00:00");
        DateTimeLiteral eight = new DateTimeLiteral("2000-01-16T12:00:00Z");
        compare = seven.isComparable(eight, result);
        System.out.println(seven + " is comparable to " + eight + " : " + compare);
        if (compare) {
            System.out.println("result of comparision = " + result[0]);
        } // if
        DateTimeLiteral a = new TimeLiteral("12:00:00");
        TimeLiteral b = new TimeLiteral("23:00:00Z");
        compare = a.isComparable(b, result);
        System.out.println(a + " is comparable to " + b + " : " + compare);
        if (compare) {
            System.out.println("result of comparision = " + result[0]);
        } // if
    } // main()

    /**
     * An unzoned value is parsed in the default time zone; this gives the instant of the same
     * text read as UTC.
     */
    private Date asUTC(Date date) {
        // With a default zone of +01:00, "12:00" parses to 11:00Z and adding 3,600,000 ms gives
        // 12:00Z.
        return new Date(date.getTime() + TimeZone.getDefault().getOffset(date.getTime()));
    }

    private Date newDateWithSpecificTimeZone(Date date, int minutes) {
        // Moves the instant back by the given minutes, so 840 subtracts 50,400,000 ms (14 hours)
        // and -840 adds them.
        return new Date(date.getTime() - (minutes * 60000));
    }

    /**
     * Rewrites the fraction after '.' as exactly three digits, padding with zeros or cutting off
     * digits beyond milliseconds.
     */
    protected String fractionToMillis(String str) {
        // "...00.5Z" becomes "...00.500Z" and "...00.123456" becomes "...00.123". The text must
        // contain '.', and parse calls this only in its '.' branch.
        int dot = str.indexOf('.');
        int end = dot + 1;
        while ((end < str.length()) && Character.isDigit(str.charAt(end))) {
            end++;
        }
        // Appending "00" before taking three characters pads one or two digits to three; the regex
        // already requires at least one digit.
        String digits = (str.substring(dot + 1, end) + "00").substring(0, 3);
        return str.substring(0, dot + 1) + digits + str.substring(end);
    }

    protected void parse(String str) throws ParseException, DatatypeFormatException {
        Match match = new Match();

        int index = -1;
        if ((index = str.indexOf(".")) != -1) {
            //if index of "." exists, then this datetime belongs to the format with millisecond attached to it (second).
            //str2 holds the string from the '.' onwards: the fraction digits and an optional time zone.

            String str2 = str.substring(index);
            int index2 = str2.indexOf("Z");
            if (index2 == -1) {
                index2 = str2.indexOf("+");
            }
            if (index2 == -1) {
                // A '-' here can only start a negative zone, since str2 begins after the date's
                // dashes.
                index2 = str2.indexOf("-");
            }
            // Four S letters plus one per fraction digit: for ".5Z" the zone sits at index 2 of
            // str2, one digit is counted, and the pattern ends in five S letters.
            pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSS";

            if (str2.length() > 1) // at least one digit exists after '.'.
            {
                int length2 = 0;
                if (index2 == -1) {// if Z,-, + is not found
                    length2 = str2.substring(1).length();
                } else {
                    if (index2 != 1) {
                        length2 = str2.substring(1, index2).length();
                    } // if
                }
                for (int i = 0; i < length2; i++) {
                    pattern = pattern + "S";
                }
            } // if
            String nonTimeZonePart;

            // Called after pattern is set so the era G lands at its front; the returned text still
            // holds the zone, which both regexes allow.
            nonTimeZonePart = dateWithEra(str);

            if (regexWithMillis.matches(nonTimeZonePart, match)) {
                // The captured match must equal the whole trimmed input, so text with anything
                // before or after a valid dateTime is refused.
                if (!match.getCapturedText(0).equals(nonTimeZonePart.trim())) {
                    throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("dateTime"), str);
                } // if

                // fractionToMillis makes the fraction exactly three digits so it is read as
                // milliseconds; "24:00:00" with a fraction never reaches here because that
                // alternative carries no '.'.
                XMLSchemaZoneTimeFormat(fractionToMillis(nonTimeZonePart), new SimpleDateFormat(pattern));
            } else {
                throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("dateTime"), str);
            } // if
        } else {
            // Without '.', the seconds have no fraction and the plain pattern is used.
            pattern = "yyyy-MM-dd'T'HH:mm:ss";

            String nonTimeZonePart;

            nonTimeZonePart = dateWithEra(str);


            if (regexWithoutMillis.matches(nonTimeZonePart, match)) {
                if (!match.getCapturedText(0).equals(nonTimeZonePart.trim())) {
                    throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("dateTime"), str);
                } // if

                XMLSchemaZoneTimeFormat(nonTimeZonePart, new SimpleDateFormat(pattern));

            } else {
                throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("dateTime"), str);
            } // if

        } // if

    }// parse()

    /**
     * "2000-01-01T12:00:00+05:00" becomes "2000-01-01T12:00:00"; text without a zone comes back
     * unchanged.
     */
    protected String removeTimeZone(String str) {
        int timeZoneIndex = getTimeZoneIndex(str);
        if (timeZoneIndex == -1) {
            return str;
        } // if
        return str.substring(0, timeZoneIndex);
    } // removeTimeZone()

    protected String to2charsString(int num) {
        // 5 gives "05" and 12 gives "12".
        return (num > 9) ? String.valueOf(num) : "0".concat(String.valueOf(num));
    } // to2charsString()

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Returns the text as given, not a reformatted value.
        return valueAsString;

    }// toString()

    protected void XMLSchemaZoneTimeFormat(String str, SimpleDateFormat format) throws ParseException {

        // With a zone, the pattern gets "zz" and the suffix is rewritten as a GMT offset
        // SimpleDateFormat can read: "...12:00:00Z" becomes "...12:00:00GMT+00:00" and "...-05:00"
        // becomes "...GMT-05:00". timeZone is set to the same offset. Without a zone the format
        // parses in the JVM's default zone, which asUTC later undoes.
        int index = getTimeZoneIndex(str);
        if (index != -1) {
            DateFormat f2 = new SimpleDateFormat(format.toPattern() + "zz");
            StringBuffer strBuff = new StringBuffer(str.substring(0, index));

            String sign = new String(new char[] {str.charAt(index)});
            if (sign.equals("Z") && (str.length() == index + 1)) {

                strBuff.append("GMT+00:00");
                timeZone = TimeZone.getTimeZone("GMT+00:00");

            } else if (str.length() > index + 1) {

                String time = str.substring(index);
                strBuff.append('G').append('M').append('T').append(time);

                timeZone = TimeZone.getTimeZone("GMT" + time);

            } // if

            this.timeZoneSpecified = true;

            value = f2.parse(strBuff.toString());

        } else {
            value = format.parse(str);
            this.timeZoneSpecified = false;
        } // if
    }// XMLSchemaZoneTimeFormat()

    /**
     * Turns milliseconds into ±hh:mm: 28,800,000 gives "+08:00", -19,800,000 gives "-05:30", and
     * zero counts as positive.
     */
    protected String zoneOffSet(int fOffset) {
        String sign;
        if (fOffset >= 0) {
            sign = new String("+");
        } else {
            sign = new String("-");
            fOffset = -fOffset;
        } // if
        int hours = fOffset / 3600000;
        int minutes = (fOffset - (3600000 * hours)) / 60000;

        return sign + to2charsString(hours) + ":" + to2charsString(minutes);
    } // zoneOffSet()

    /**
     * True only when the parsed text carried a zone; it selects the mixed-zone branches of
     * isComparable.
     */
    private boolean timeZoneSpecified;
    private TimeZone timeZone;
    /**
     * Instant parsed from the text; unzoned text is read in the JVM default zone.
     */
    protected Date value;

    protected String valueAsString;

    /**
     * SimpleDateFormat pattern built up during parse; dateWithEra prepends G to whatever it holds,
     * so the order of assignments matters.
     */
    protected String pattern;

    /**
     * Matches the prefix dateWithEra adds; yearRegex then takes four or more digits, so a sign
     * never reaches the regex.
     */
    protected static final String optionalEraRegex = "(?:(?:BC)|(?:AD))?";

    /**
     * Regular expression for year info.
     */
    protected static final String yearRegex = "\\d{4,}";

    /**
     * Regular expression for month info.
     */
    protected static final String monthRegex = "(?:(?:0[1-9])|(?:1[0-2]))";

    /**
     * Regular expression for day info.
     */
    protected static final String dayRegex =
        "(?:(?:0[1-9])|(?:[1-2][0-9])|(?:3[0-1]))";

    /**
     * Regular expression for hour info.
     */
    protected static final String hourRegex =
        "(?:(?:[0-1][0-9])|(?:2[0-3]))";

    /**
     * Regular expression for minute info.
     */
    protected static final String minRegex = "(?:[0-5][0-9])";

    /**
     * Regular expression for second info in non-millisecond case.
     */
    protected static final String secWithoutMillisRegex = "(?:[0-5][0-9])";

    /**
     * Regular expression for second info in millisecond case.
     */
    protected static final String secWithMillisRegex =
        secWithoutMillisRegex + "\\.\\d+";

    /**
     * Regular expression for an optional timezone.
     */
    protected static final String optionalTimeZoneRegex = "(?:Z|(?:(?:-|\\+)" +
        "(?:14:00|(?:0[0-9]|1[0-3]):" + minRegex + ")))?";


    /**
     * Regular expression for time (w/o time zone) in millisecond case.
     */
    protected static RegularExpression timeWithMillis =
        new RegularExpression("(?:24:00:00|" + hourRegex + ":" + minRegex +
                              ":" + secWithMillisRegex + ")");
    /**
     * Regular expression for datetime (with optional time zone) in millisecond case.
     */
    protected static RegularExpression regexWithMillis =
        new RegularExpression(optionalEraRegex + yearRegex +
                              "-" + monthRegex +
                              "-" + dayRegex +
                              "T" + timeWithMillis +
                              optionalTimeZoneRegex
                             );
    /**
     * Regular expression for time (w/o time zone) in non-millisecond case.
     */
    protected static RegularExpression timeWithoutMillis =
        new RegularExpression("(?:24:00:00|" + hourRegex + ":" + minRegex +
                              ":" + secWithoutMillisRegex + ")");
    /**
     * Regular expression for datetime (with optional time zone) in non-millisecond case.
     */
    protected static RegularExpression regexWithoutMillis =
        new RegularExpression(optionalEraRegex + yearRegex +
                              "-" + monthRegex +
                              "-" + dayRegex +
                              "T" + timeWithoutMillis +
                              optionalTimeZoneRegex
                             );
    // used to check leap year consistency for date values

    private static final GregorianCalendar cal = new GregorianCalendar();
}
