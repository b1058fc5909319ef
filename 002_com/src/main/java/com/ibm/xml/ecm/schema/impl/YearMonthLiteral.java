package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.apache.xerces.impl.xpath.regex.Match;
import org.apache.xerces.impl.xpath.regex.RegularExpression;

/**
 * Handles the gYearMonth datatype.
 */
public class YearMonthLiteral extends DateTimeLiteral {

    public static final String copyright =
        "Licensed Materials - Property of IBM " +
        "(C) Copyright IBM Corp. 2000, 2001, 2002    " +
        "All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with IBM Corp.";

    // Constructors
    /**
     * @param syntacticValue the literal representation.
     * @exception DatatypeFormatException if the syntacticValue is incorrect for the datatype.
     */
    public YearMonthLiteral(String syntacticValue) throws DatatypeFormatException {
        super(syntacticValue);
    }

    // Methods

    /*
     * Clones the YearMonthLiteral object.
     * The value of the YearMonthLiteral is recalculated.
     * @return Object The cloned object.
     */
    /*@override@*/ public Object clone() {
        try{
            // A clone is made by reparsing the string, so the date and zone are recomputed. If
            // reparsing fails, null is returned.
            return new YearMonthLiteral(new String(valueAsString));
        }catch(DatatypeFormatException dfe){
             dfe.printStackTrace(System.err);
            //Should never occur.
        }
        return null;
    }

    /*
     * Computes the java.util.Date according to valueAsString and the pattern.
     * @param syntacticValue the literal representation.
     * @exception DatatypeFormatException if the syntacticValue is incorrect for the datatype.
     */
    /*@override@*/ protected void conversion(String syntacticValue)
           throws DatatypeFormatException {

        this.valueAsString = syntacticValue;
        try{
            // SimpleDateFormat uses this pattern to read the year and month once the zone has been
            // split off.
            pattern = "yyyy-MM";
            // Positive and negative year are supported.

            //Check <year>-<month>
            RegularExpression re = new RegularExpression(
                "(?:(?:BC)|(?:AD))?\\d{4,}-(?:(?:0[1-9])|(?:1[0-2]))(?:Z|(?:(?:-|\\+)(?:14:00|(?:0[0-9]|1[0-3]):(?:[0-5][0-9]))))?");

            // The regex takes an optional BC or AD prefix, a year of four or more digits, a month
            // from 01 to 12 and an optional zone. It is matched against the era form of the value,
            // not the raw input.
            String dateWithEraS = dateWithEra(syntacticValue);
            // A year of 0000 is rejected on the raw string. The whole era string must be the
            // captured match, otherwise the value is not a gYearMonth.
            Match m = new Match();

            //check if syntacticValue matches the re and is the entire String
            if(
               valueAsString.startsWith("0000") ||
               valueAsString.startsWith("-0000") ||
               !re.matches(dateWithEraS, m) ||
               !m.getCapturedText(0).equals(dateWithEraS) ){
                //not a gYearMonth
                throw new DatatypeFormatException(
                    BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("gYearMonth"),
                    this.valueAsString);
            }

            XMLSchemaZoneTimeFormat(dateWithEraS, new SimpleDateFormat(pattern));

        } catch(ParseException pe) {
            throw new DatatypeFormatException(
                BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("gYearMonth"),
                this.valueAsString);
        }
    }

    /**
     * Calculates the index to use to find the value representing the timezone.
     * This method overrides the DateTimeLiteral.getTimeZoneIndex(); because "-" is preceded by an X.
     * @param time the value to parse.
     * @return the index in a String to find the timezone.
     */
    /*@override@*/ protected int getTimeZoneIndex(String time) {

        // The year-month separator is itself a '-', so the last '-' is taken as the zone only when
        // hasMoreThanXMinus(1, time) holds. For example, 2002-05 yields -1, while 2002-05-05:00
        // yields 7.
        int i = time.indexOf("Z");
        if(i == -1){
            // Z is not found...
            i = time.indexOf("+");
            if(i == -1)
                if ( hasMoreThanXMinus(1, time) ) //watch for 0000-*, which already has one '-'
                    i = time.lastIndexOf("-");
        }
        return i;
    }

    /**
     * This main method calculates the previous
     * and the next value of an array of gYearMonth.
     * @param args the array of gYearMonth.
     */
    public static void main(String[] args) throws Exception {

        for (int i=0; i < args.length; i++) {

            YearMonthLiteral myYearMonthLiteral = new YearMonthLiteral(args[i]);
            System.out.println("current yearMonth = " + myYearMonthLiteral);
            System.out.println("previous yearMonth = " + myYearMonthLiteral.previous());
            System.out.println("next yearMonth = " + myYearMonthLiteral.next());

        }
    }

    /*
     * This method returns the next literal default to the current.
     */
    public /*@override@*/ LiteralValueImpl next() {

        try{

            Calendar cal;

            // The calendar uses the literal's own zone when one was given, so the fields read back
            // match the parsed value.
            if(isTimeZoneSpecified())
                cal = new GregorianCalendar(getTimeZone(), Locale.getDefault());
            else
                cal = new GregorianCalendar();

            cal.setTime(value);

            // add one month
            int month = cal.get(Calendar.MONTH) + 1;
            // Calendar.MONTH is zero-based, so the month above is 1 to 12. A BC year is negated to
            // give a signed year.
            int year  = cal.get(Calendar.YEAR);

            // B.C. date
            if ( cal.get( Calendar.ERA ) == 0 ) year = -year;

            // avance one month
            if (month == 12){
                //One year to add
                year++;
                month = 1;
            }else{
                //No year to add
                month++;
            }

            // December rolls over to January of the next year. Stepping from December of -1 gives
            // year 0, which is replaced by 1.
            if(year == 0) year = 1;

            // The zone is reappended from its raw offset. The month is always written as two
            // characters, e.g. 2002-03.
            if(isTimeZoneSpecified()){
                return new YearMonthLiteral(
                        formatYear(year) + "-" +
                        to2charsString(month) +
                        zoneOffSet(getTimeZone().getRawOffset())
                );
            }else{
                return new YearMonthLiteral(
                        formatYear(year) + "-" +
                        to2charsString(month)
                );
            }

        }catch(DatatypeFormatException e){ //should never get here
            // raise the level of exception.
            throw new RuntimeException("Application fatal error " + e);
        }

    }

    /*
     * This method returns the previous literal default to the current.
     */
    public /*@override@*/ LiteralValueImpl previous() {

        try{

            Calendar cal;

            if(isTimeZoneSpecified())
                cal = new GregorianCalendar(getTimeZone(), Locale.getDefault());
            else
                cal = new GregorianCalendar();

            cal.setTime(value);

            // minus one month
            int month = cal.get(Calendar.MONTH) + 1;
            int year  = cal.get(Calendar.YEAR);

            // B.C. date
            if ( cal.get( Calendar.ERA ) == 0 ) year = -year;

            // rewind one month
            if (month == 1){
                //One year to minus
                year--;
                month = 12;
            }else{
                //No year to minus
                month--;
            }

            // January rolls back to December of the previous year. Stepping from January of 1
            // gives year 0, which is replaced by -1.
            if(year == 0) year = -1;

            if(isTimeZoneSpecified()){
                return new YearMonthLiteral(
                        formatYear(year) + "-" +
                        to2charsString(month) +
                        zoneOffSet(getTimeZone().getRawOffset())
                );
            }else{
                return new YearMonthLiteral(
                        formatYear(year) + "-" +
                        to2charsString(month)
                );
            }

        }catch(DatatypeFormatException e){ //should never get here
            // raise the level of exception.
            throw new RuntimeException("Application fatal error " + e);
        }
    }
}
