/*
 * Checks values against built-in datatypes fetched by name, and the date, dateTime, month and
 * duration literal classes, for validation, stepping to the next or previous value, and ordering.
 * The restrictedDecimal helper builds a user type inside a fresh schema so that its facet takes
 * part in next, previous and validate. Tests that change the default time zone restore it in a
 * finally block, because that setting is global to the JVM and would otherwise leak into later
 * tests.
 */
package com.ibm.xml.ecm.schema.impl;

import static org.junit.Assert.*;

import java.util.TimeZone;
import java.util.Vector;

import org.junit.Test;

import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.Schema;

/** Values checked against the built-in datatypes and the literal classes (job 2). */
public class DatatypesTest {

    /**
     * Returns null for an unknown name, as the last assertion of the first test shows with
     * "token0".
     */
    private BuiltInDatatypeDef type(String name) {
        return BuiltInDatatypeFactory.getInstance().getBuiltInDatatype(name);
    }

    /**
     * The type joins a new schema in the urn:x namespace before it gets its base reference, and
     * facet 8 receives the totalDigits text unparsed, as a string.
     */
    private DatatypeDef restrictedDecimal(String name, String totalDigits) throws Exception {
        Factory f = FactoryImpl.instance();
        Schema s = f.createSchema("", "urn:x", "1.0");
        DatatypeDef t = f.createDatatypeDef();
        t.setNCName(name);
        s.addTopComponent(t);
        t.addUsedtype(f.createDatatypeRef("xsd:decimal"));
        t.setFacet(8, totalDigits);
        return t;
    }

    /**
     * One errors vector is shared by every call, so only the boolean results are asserted;
     * 2147483648 is one above the largest int, 2^31 - 1, and February 2002 has 28 days, so the
     * 30th is refused.
     */
    @Test
    public void validateAndConvertBuiltInValues() throws Exception {
        Vector errors = new Vector();
        assertTrue(type("int").validate("42", errors));
        assertFalse(type("int").validate("4.2", errors));
        assertFalse(type("int").validate("2147483648", errors));
        assertTrue(type("NCName").validate("name", errors));
        assertFalse(type("NCName").validate("na:me", errors));
        assertTrue(type("boolean").validate("1", errors));
        assertFalse(type("boolean").validate("yes", errors));
        assertTrue(type("date").validate("2002-02-28", errors));
        assertFalse(type("date").validate("2002-02-30", errors));
        assertNull(type("token0"));
    }

    /**
     * The message must quote the rejected text, since a comma is no decimal separator; month 13
     * must make the constructor itself throw.
     */
    @Test
    public void aBadValueIsADatatypeFormatException() {
        try {
            type("decimal").convert("1,5");
            fail();
        } catch (DatatypeFormatException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("\"1,5\""));
        }
        try {
            new DateLiteral("2002-13-01");
            fail();
        } catch (DatatypeFormatException expected) {
        }
    }

    /**
     * 2000 is divisible by 400 and so a leap year, so February runs to the 29th before stepping
     * into March, and stepping back from the first day of a year lands in the previous December.
     */
    @Test
    public void dateLiteralsStepAcrossMonthEnds() throws Exception {
        DateLiteral d = new DateLiteral("2000-02-28");
        assertEquals("2000-02-29", d.next().toString());
        assertEquals("2000-03-01", new DateLiteral("2000-02-29").next().toString());
        assertEquals("1999-12-31", new DateLiteral("2000-01-01").previous().toString());
    }

    /**
     * In New York the clock changes on both test days, giving days of 25 and 23 hours, so next and
     * previous must move by one calendar day and not by a fixed 24 hours.
     */
    @Test
    public void dateLiteralsStepOneCalendarDayAcrossClockChanges() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            assertEquals("2002-10-28", new DateLiteral("2002-10-27").next().toString());
            assertEquals("2002-04-07", new DateLiteral("2002-04-08").previous().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Fractions compare as parts of a second: 0.5 > 0.123 gives 1, whereas comparing the digits as
     * whole numbers, 5 < 123, would give -1.
     */
    @Test
    public void fractionalSecondsAreReadAsPartsOfASecond() throws Exception {
        int[] result = new int[1];
        assertTrue(new DateTimeLiteral("2000-01-01T00:00:00.5").isComparable(new DateTimeLiteral("2000-01-01T00:00:00.123"), result));
        assertEquals(1, result[0]);
    }

    /**
     * With plus or minus fourteen hours, the unzoned value lies between 22:00Z on the 14th and
     * 02:00Z on the 16th; all of that range is before 03:00Z on the 16th, so the order is fixed
     * and the result is -1.
     */
    @Test
    public void anUnzonedDateTimeIsComparedAsUTCPlusOrMinusFourteenHours() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            int[] result = new int[1];
            assertTrue(new DateTimeLiteral("2000-01-15T12:00:00").isComparable(new DateTimeLiteral("2000-01-16T03:00:00Z"), result));
            assertEquals(-1, result[0]);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * With three total digits, 34 uses two and leaves one fraction digit, so the step is 0.1 in
     * both directions.
     */
    @Test
    public void decimalsStepByTheLastDigitTotalDigitsAllows() throws Exception {
        DatatypeDef t = restrictedDecimal("U", "3");
        assertEquals("34.1", t.next("34"));
        assertEquals("33.9", t.previous("34"));
    }

    /**
     * The minus sign is not counted: -12 has two digits and fits totalDigits 2, while -123 has
     * three.
     */
    @Test
    public void aNegativeDecimalHasAsManyDigitsAsItsAbsoluteValue() throws Exception {
        DatatypeDef t = restrictedDecimal("T", "2");
        assertTrue(t.validate("-12", new Vector()));
        assertFalse(t.validate("-123", new Vector()));
    }

    /**
     * The zone -05:00 must survive the step from month 03 to month 04.
     */
    @Test
    public void aMonthKeepsItsNegativeZone() throws Exception {
        assertEquals("--04-05:00", new MonthLiteral("--03-05:00").next().toString());
    }

    /**
     * PT24H is 24 hours against 48 for P2D, giving -1; one year is exactly twelve months, giving
     * 0; a negative duration reports itself as not positive.
     */
    @Test
    public void durationsCompareOnlyWhenTheOrderIsDetermined() throws Exception {
        int[] result = new int[1];
        assertTrue(new DurationLiteral("PT24H").isComparable(new DurationLiteral("P2D"), result));
        assertEquals(-1, result[0]);
        assertTrue(new DurationLiteral("P1Y").isComparable(new DurationLiteral("P12M"), result));
        assertEquals(0, result[0]);
        // a month lasts 28 to 31 days
        assertFalse(new DurationLiteral("P1M").isComparable(new DurationLiteral("P30D"), result));
        DurationLiteral negative = new DurationLiteral("-PT24H");
        assertFalse(negative.isPositive());
    }

    /**
     * A colon, an equals sign and an ampersand after the '#' must all pass, and no error may be
     * added to the vector.
     */
    @Test
    public void anyURIAllowsReservedCharactersInTheFragment() throws Exception {
        Vector errors = new Vector();
        assertTrue(type("anyURI").validate("http://docs.example.org/manual.html#section:2", errors));
        assertTrue(type("anyURI").validate("search.html#a=b&c=d", errors));
        assertTrue(errors.toString(), errors.isEmpty());
    }
}
