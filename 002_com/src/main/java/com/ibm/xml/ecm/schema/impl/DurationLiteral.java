package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeFormatException;

import java.math.BigDecimal;

import org.apache.xerces.impl.dv.xs.DurationDV;
import org.apache.xerces.impl.dv.xs.SchemaDateTimeException;
import org.apache.xerces.impl.xpath.regex.Match;
import org.apache.xerces.impl.xpath.regex.RegularExpression;

/**
 * A schema duration literal, kept as its text plus signed BigDecimal parts. It is only partially
 * ordered.
 */
public class DurationLiteral extends LiteralValueImpl implements Order {

	public static final String copyright =
		"Licensed Materials - Property of Acme " + "(C) Copyright Acme Inc. 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Inc.";

	//value
	private String valueAsString;

	//static variables
	private final static BigDecimal ZERO = BigDecimal.valueOf(0);

	//parts of a duration
	private BigDecimal numberOfYears = ZERO;
	private BigDecimal numberOfMonths = ZERO;
	private BigDecimal numberOfDays = ZERO;
	private BigDecimal numberOfHours = ZERO;
	private BigDecimal numberOfMins = ZERO;
	private BigDecimal numberOfSecs = ZERO;
	private BigDecimal durationInSecs = null;

	//optimized duration to compare duration values
	private Object duration;
	private static DurationHelper helper = new DurationHelper();

	//whether the duration is positive (false --> negative)
	private boolean isPositive = true;

	//static objects
	private static BuiltInDatatypeDef timeDurationType;

	//conversion constants
	private final static BigDecimal yearInSec = BigDecimal.valueOf(32140800L);// 12 months of 31 days
	/**
	 * getDurationInSecs counts a month as 31 days and a year as 12 such months, so P1M gives
	 * 2678400 s and P1Y gives 32140800 s. The total is a rough magnitude, not a calendar-exact
	 * length.
	 */
	private final static BigDecimal monthInSec = BigDecimal.valueOf(2678400L);// 31 days
	private final static BigDecimal dayInSec = BigDecimal.valueOf(86400L);// 24 hours
	private final static BigDecimal hourInSec = BigDecimal.valueOf(3600L);
	private final static BigDecimal minInSec = BigDecimal.valueOf(60L);

	private static RegularExpression regex;

	private static boolean initializedBuiltins = false;

	public DurationLiteral(String value) throws DatatypeFormatException {
		super();
		// Runs once until setInitializedBuiltins(false) forces the type to be looked up again.
		if (!initializedBuiltins) {
			//instantiate the time duration data type
			timeDurationType = BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("duration");
			initializedBuiltins = true;
		}
		if (regex == null) {
			// do the parsing
			String decimalFrac = "(\\d*(?:\\.\\d+)?)";//(fracDigits?)?
			String integerPart = "(\\d*)";
			String YMD = "(?:" + integerPart + "Y)?" + "(?:" + integerPart + "M)?" + "(?:" + integerPart + "D)?";

			String HMS_part = "(T)(?:" + integerPart + "H)?" + "(?:" + integerPart + "M)?" + "(?:" + decimalFrac + "S)?";
			String HMS = "(?:" + HMS_part + ")?";

			// Capture groups are fixed by this pattern and read by number in conversion: 1 sign, 2
			// years, 3 months, 4 days, 5 the T, 6 hours, 7 minutes, 8 seconds. Adding a group
			// before any of them shifts every index after it.
			String date_Time = "(\\+|-)?P" + YMD + HMS;

			regex = new RegularExpression(date_Time);
		}

		conversion(value);
	}

	/****************************************************************
	 * This adds a duration to a date/time value to return a new date/time value
	 */
	private int[] addDuration(int[] date, int addMonth, int[] duration) {
		// The given array is cleared and reused as the result. The date is added to reference row
		// addMonth, and months are carried into years: a month sum of 14 gives month 2 with a
		// carry of 1.
		resetDateObj(duration);// init the date obj

		int temp = DATETIMES[addMonth][M] + date[M];
		duration[M] = modulo(temp, 1, 12 + 1);
		int carry = fQuotient(temp, 1, 12 + 1);

		temp = DATETIMES[addMonth][CY] + date[CY] + carry;
		duration[CY] = temp;

		temp = DATETIMES[addMonth][s] + date[s];
		duration[s] = temp % 60;
		carry = temp / 60;

		temp = DATETIMES[addMonth][h] + date[h] + carry;
		duration[h] = temp % 24;
		carry = temp / 24;

		temp = DATETIMES[addMonth][D] + date[D] + carry;
		duration[D] = temp;// get the maxDay later

		while (true) {
			int maxDay = maxDayInMonthFor(duration[CY], duration[M]);
			int tempMonth = 1;
			// A day below 1 borrows the length of the previous month. Month 0 falls to the 31-day
			// branch of maxDayInMonthFor.
			if (duration[D] < 1) {// <0? or <1?
				tempMonth = -1;
				duration[D] += maxDayInMonthFor(duration[CY], duration[M] - 1);
			}
			else if (duration[D] > maxDay) {
				duration[D] -= maxDay;
			}
			else
				break;

			temp = duration[M] + tempMonth;
			duration[M] = modulo(temp, 1, 12 + 1);
			duration[CY] += fQuotient(temp, 1, 12 + 1);

		}//while

		duration[utc] = 90;

		return duration;

	}

	/****************************************************************
	 * Use to create a copy of the object
	 */
	public Object clone() {
		Object clone = null;
		try {
			// valueAsString was already accepted once, so reparsing it is expected to succeed; on
			// failure null is returned.
			clone = new DurationLiteral(new String(valueAsString));
		}
		catch (DatatypeFormatException exc) {
			if (Debug.DEBUG) {
				exc.printStackTrace(System.err);
			}
		}
		return clone;
	}

	/**
	 * Compares the 2 shorts results and takes into account the new indeterminate values
	 * @param   short pendingReturnVal_i (depends on result of the TIMEZONE_ORDER check)
	 * @param   short result (Returned result from compareDates())
	 * @param   boolean withTimezone (If timezone = true, we are testing timezone rules)
	 * @return  Returns either the pendingReturnVal_i, result, or INDETERMINATE value
	 * is returned.
	 */
	private short compareResults(short pendingReturnVal_i, short result, boolean withTimezone) {
		// INDETERMINATE from either side wins. With timezone, any disagreement is INDETERMINATE.
		// Without it, EQUAL gives way to the other result, and LESS_THAN against GREATER_THAN is
		// INDETERMINATE.
		if (result == INDETERMINATE)
			return (INDETERMINATE);
		//return the indeterminate value in any case
		if (pendingReturnVal_i != result && withTimezone)
			return (INDETERMINATE);
		else if (pendingReturnVal_i != result && !withTimezone) {
			if (pendingReturnVal_i == EQUAL || result == EQUAL)
				return ((pendingReturnVal_i != EQUAL ? pendingReturnVal_i : result));
			return INDETERMINATE;
		}
		return (pendingReturnVal_i);
	}

	protected void conversion(String value) throws DatatypeFormatException {
		try {
			// The value is accepted only if group 0 equals value.trim(). Surrounding whitespace
			// therefore passes, but any other extra text fails.
			MyMatch match = new MyMatch();
			//parse the value
			if (regex.matches(value, match)) {
				//we need the whole string to conform to the regex
				//if the 'value' was not given without any trailing or
				//leading whitespace, handle it as a formatting exception
				if (match.getCapturedText(0).equals(value.trim())) {
					//if the first group is not null
					//we have an overall '+' or '-' sign to deal with
					String sign = match.getCapturedText(1);
					if (sign != null)
						isPositive = sign.equals("+");
					//only the last part given may have a fractional value
					boolean previousIsDecimal = false;
					//if we have a year part
					boolean haveYear = false;
					String year = match.getCapturedText(2);
					if (year != null) {
						if (previousIsDecimal)
							throw new DatatypeFormatException(timeDurationType, value);
						haveYear = true;
						// Once a part holds a fraction, every later part is rejected. The pattern
						// already allows a fraction only in the seconds part.
						previousIsDecimal = (year.indexOf(".") != -1);
						numberOfYears = new BigDecimal(year);
					}
					//if we have a month part
					boolean haveMonth = false;
					String month = match.getCapturedText(3);
					if (month != null) {
						if (previousIsDecimal)
							throw new DatatypeFormatException(timeDurationType, value);
						haveMonth = true;
						previousIsDecimal = (month.indexOf(".") != -1);
						numberOfMonths = new BigDecimal(month);
					}
					//if we have a day part
					boolean haveDay = false;
					String day = match.getCapturedText(4);
					if (day != null) {
						if (previousIsDecimal)
							throw new DatatypeFormatException(timeDurationType, value);
						haveDay = true;
						previousIsDecimal = (day.indexOf(".") != -1);
						numberOfDays = new BigDecimal(day);
					}
					//if we have a 'T' part (the time part)
					String timeTTag = match.getCapturedText(5);
					boolean haveTimeTTag = (timeTTag != null);
					//if we have an hour part
					boolean haveHour = false;
					String hour = match.getCapturedText(6);
					if (hour != null) {
						if (previousIsDecimal)
							throw new DatatypeFormatException(timeDurationType, value);
						haveHour = true;
						previousIsDecimal = (hour.indexOf(".") != -1);
						numberOfHours = new BigDecimal(hour);
					}
					//if we have a minute part
					boolean haveMin = false;
					String min = match.getCapturedText(7);
					if (min != null) {
						if (previousIsDecimal)
							throw new DatatypeFormatException(timeDurationType, value);
						haveMin = true;
						previousIsDecimal = (min.indexOf(".") != -1);
						numberOfMins = new BigDecimal(min);
					}
					//if we have a seconds part
					boolean haveSec = false;
					String sec = match.getCapturedText(8);
					if (sec != null) {
						if (previousIsDecimal)
							throw new DatatypeFormatException(timeDurationType, value);
						haveSec = true;
						// Seconds are the last part, so whether they hold a fraction never needs
						// recording.
						numberOfSecs = new BigDecimal(sec);
					}
					//constraint of having at least one entry
					if (!(haveYear || haveMonth || haveDay || haveHour || haveMin || haveSec) ||
					//constraint of having 'T' require an hour/min/sec part as well
					(haveTimeTTag && !(haveHour || haveMin || haveSec)))
						throw new DatatypeFormatException(timeDurationType, value);

				}
				else
					throw new DatatypeFormatException(timeDurationType, value);
			}
			else
				throw new DatatypeFormatException(timeDurationType, value);
		}//try

		catch (NumberFormatException exc) {//error in converting String to number
			if (Debug.DEBUG) {
				exc.printStackTrace(System.err);
			}
			throw new DatatypeFormatException(timeDurationType, value);

		}
		// Set only after a successful parse, so toString, clone and isComparable never see a
		// rejected string.
		this.valueAsString = value.trim();
	}

	public boolean equals(Object o) {
		return isEqual(o);

	}

	protected int fQuotient(int m, int n) {
		// Floor division, so fQuotient(-1, 12) is -1, where Java's / would give 0.
		return (int) Math.floor(((float) m / (float) n));
	}

	protected int fQuotient(int m, int start, int end) {
		return fQuotient(m - start, end - start);
	}

	public BigDecimal getDurationInSecs() {
		if (durationInSecs == null) {
			// The fields never change after construction, so the first result is cached. P1DT1H
			// gives 86400 + 3600 = 90000 s, which is negated for a "-" sign.
			durationInSecs =
				numberOfYears.multiply(yearInSec).add(numberOfMonths.multiply(monthInSec)).add(
					numberOfDays.multiply(dayInSec)).add(
					numberOfHours.multiply(hourInSec)).add(
					numberOfMins.multiply(minInSec)).add(
					numberOfSecs);

			if (!isPositive())
				durationInSecs = durationInSecs.negate();
		}
		return durationInSecs;
	}

	public BigDecimal getNumberOfDays() {
		return numberOfDays;
	}

	public BigDecimal getNumberOfHours() {
		return numberOfHours;
	}

	public BigDecimal getNumberOfMins() {
		return numberOfMins;
	}

	public BigDecimal getNumberOfMonths() {
		return numberOfMonths;
	}

	public BigDecimal getNumberOfSecs() {
		return numberOfSecs;
	}

	public BigDecimal getNumberOfYears() {
		return numberOfYears;
	}

	/** Always returns null.
	 */
	public Object getValue() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xml.ecm.schema.Order#inOrder(java.lang.Object)
	 */
	public boolean inOrder(Object value) {
		int[] orderResult = new int[1];
		// True when this duration is less than or equal to value; a pair that cannot be compared
		// gives false.
		return (isComparable(value, orderResult) && orderResult[0] <= 0);
	}

	/**
	 * The argument must be a DurationLiteral; anything else ends in the caught ClassCastException
	 * and yields false. This object's parsed array is cached, the other's is parsed afresh each
	 * time. INDETERMINATE, for example P1M against P30D, counts as not comparable.
	 */
	public boolean isComparable(Object lineNumber, int[] result) {

		if (lineNumber == null)
			return false;

		if (duration == null) {
			try {
				this.duration = helper.parse(valueAsString);
			}
			catch (Exception e) {
				return false;
			}
		}

		Object tmp = null;

		try {
			DurationLiteral myDurationDeclaration = (DurationLiteral) lineNumber;
			if (myDurationDeclaration.duration == null) {
				tmp = helper.parse(myDurationDeclaration.valueAsString);
			}
			else {
				tmp = myDurationDeclaration.duration;
			}
		}
		catch (Exception e) {
			return false;
		}

		short compareDec = helper.compareDates(this.duration, tmp, true);

		switch (compareDec) {
			case LESS_THAN :
				result[0] = -1;
				break;
			case GREATER_THAN :
				result[0] = 1;
				break;
			case EQUAL :
				result[0] = 0;
				break;
			case INDETERMINATE :
				return false; //indeterminate => not comparable
		}

		return true;
	}

	public boolean isComparable(Object value, boolean[] result) {
		int[] orderResult = new int[1];
		if (!isComparable(value, orderResult))
			return false;

		// result[0] is only ever set to true, never to false, so the caller must initialise it.
		if (orderResult[0] <= 0 && result != null && result.length > 0) {
			result[0] = true;
		}

		return true;
	}

	public boolean isEqual(Object value) {
		if (!(value instanceof DurationLiteral))
			return false;

		int[] equalResult = new int[1];

		// Equality follows the order comparison, so P1D equals PT24H.
		return isComparable(value, equalResult) && equalResult[0] == 0;
	}

	public static boolean isInitializedBuiltins() {
		return initializedBuiltins;
	}

	private boolean isLeapYear(int year) {
		return (year % 4 == 0) && ((year % 100 != 0) || (year % 400 == 0));
	}

	public boolean isPositive() {
		return isPositive;
	}

	/**
	 * @see com.ibm.xml.ecm.schema.Order#isTotallyOrdered()
	 */
	public boolean isTotallyOrdered() {
		//the period-of-time datatypes only are partially ordered
		return false;
	}

	public static void main(String[] args) throws Exception {
		DurationLiteral time = new DurationLiteral("-PT24H");
		System.out.println(" value = " + time);
		System.out.println(" isPositive ? " + time.isPositive());
		System.out.println(" Y = " + time.getNumberOfYears());
		System.out.println(" M = " + time.getNumberOfMonths());
		System.out.println(" D = " + time.getNumberOfDays());
		System.out.println(" H = " + time.getNumberOfHours());
		System.out.println(" M = " + time.getNumberOfMins());
		System.out.println(" S = " + time.getNumberOfSecs());
		time = new DurationLiteral("P0Y");
		System.out.println(" value = " + time);
		System.out.println(" isPositive ? " + time.isPositive());
		System.out.println(" Y = " + time.getNumberOfYears());
		System.out.println(" M = " + time.getNumberOfMonths());
		System.out.println(" D = " + time.getNumberOfDays());
		System.out.println(" H = " + time.getNumberOfHours());
		System.out.println(" M = " + time.getNumberOfMins());
		System.out.println(" S = " + time.getNumberOfSecs());

	}

	//number of days in the month
	protected int maxDayInMonthFor(int year, int month) {
		//validate 'month'
		if ((month == 4) || (month == 6) || (month == 9) || (month == 11))
			return 30;
		else if (month == 2) {
			if (isLeapYear(year))
				return 29;
			else
				return 28;
		}
		else
			return 31;

	}

	protected int mod(int x, int y, int quotient) {
		return x - quotient * y;
	}

	/******************************************************************
	 * modulo calculation
	 */
	protected int modulo(int temp, int low, int high) {
		// Maps temp into [low, high). modulo(14, 1, 13): 13 - 12*1 = 1, plus 1 gives 2.
		temp = temp - low;
		high = high - low;
		int quotient = fQuotient(temp, high);
		temp = this.mod(temp, high, quotient);
		return temp + low;
	}

	/******************************************************************
	 * Resets all fields of a date/time object to 0.
	 */
	protected void resetDateObj(int[] objResetDate_i) {
		for (int i = 0; i < TOTAL_SIZE; i++)
			objResetDate_i[i] = 0;
	}

	public static void setInitializedBuiltins(boolean b) {
		initializedBuiltins = b;
	}

	public String toString() {
		return valueAsString;
	}

	//static data to support time scales

	protected static final int CY = 0; //Int holding the CCYY value
	protected static final int D = 2; //Int holding the DD value
	/**
	 * Four reference dateTimes (1696-09-01, 1697-02-01, 1903-03-01, 1903-07-01), in field order
	 * CY, M, D, h, m, s, ms, utc.
	 */
	private static final int[][] DATETIMES = {
		{ 1696, 9, 1, 0, 0, 0, 0, 90 }, { 1697, 2, 1, 0, 0, 0, 0, 90 }, //leap year
		{ 1903, 3, 1, 0, 0, 0, 0, 90 }, { 1903, 7, 1, 0, 0, 0, 0, 90 }
	};
	protected static final short EQUAL = 0;
	protected static final short GREATER_THAN = 1;
	protected static final int h = 3; //Int holding the hh value
	protected static final int hh = 0;
	protected static final short INDETERMINATE = 2;
	protected static final short LESS_THAN = -1;
	protected static final int m = 4; //Int holding the m value
	protected static final int M = 1; //Int holding the MM value
	protected static final int mm = 1; //Int holding the mm value
	protected static final int ms = 6; //Int holding the .ms value
	protected static final int s = 5; //Int holding the ss value
	protected static final int TOTAL_SIZE = 8; //number of fields in a date/time object
	protected static final int utc = 7; //Int holding the time zone value

	/**
	 * Exposes the protected parse and the strict date comparison of the Xerces DurationDV. The
	 * parsed values are Xerces' own date/time objects, kept as Object.
	 */
	protected static class DurationHelper extends DurationDV {
		public Object parse(String value) throws SchemaDateTimeException {
			return super.parse(value, DURATION_TYPE);
		}

		//compareDates(x, y, strict): Xerces' compare(Object, Object) is the strict comparison
		public short compareDates(Object x, Object y, boolean strict) {
			return (short) compare(x, y);
		}
	}

	protected class MyMatch extends Match {
		public static final String copyright =
			"Licensed Materials - Property of Acme " + "(C) Copyright Acme Inc. 2000, 2001, 2002 "
				+ "   All Rights Reserved. US Government Users Restricted Rights - "
				+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
				+ "Contract with Acme Inc.";

		/**
		 * Groups that took no part in the match report a beginning of -1 and give null here.
		 * Conversion tests for null to tell which optional parts were present.
		 */
		public String getCapturedText(int no) {
			//return null if we captured nothing
			if (getBeginning(no) != -1)
				return super.getCapturedText(no);
			return null;
		}
	}

}
