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
 * Handles the gYear dateTime type.
 */
public class YearLiteral extends DateTimeLiteral {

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
    public YearLiteral(String syntacticValue) throws DatatypeFormatException {
        super(syntacticValue);
    }

    // Methods

    /*
     * Clones the YearLiteral object.
     * The value of the YearLiteral is recalculated.
     * @return Object The cloned object.
     */
    /*@override@*/ public Object clone() {
        try{
            // A clone is made by reparsing the string rather than copying fields, so the date and
            // zone are recomputed. If reparsing fails, null is returned.
            return new YearLiteral(new String(valueAsString));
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
            // SimpleDateFormat uses this pattern to read the year part once the zone has been
            // split off.
            pattern = "yyyy";

            //check <year>
            RegularExpression re = new RegularExpression(
                "(?:(?:BC)|(?:AD))?\\d{4,}(?:Z|(?:(?:-|\\+)(?:14:00|(?:0[0-9]|1[0-3]):(?:[0-5][0-9]))))?");
            // The regex allows an optional BC or AD prefix and no leading sign, so it is matched
            // against the era form of the value. The year needs four or more digits. The zone is Z
            // or a sign with hh:mm up to 14:00, e.g. 2002Z or 2002+05:30.
            String dateWithEraS = dateWithEra(syntacticValue);
            // A year of 0000, with or without a leading minus, is rejected on the raw string.
            // Captured text 0 must equal the whole era string, so a match on only part of it
            // fails.
            Match m = new Match();
            //check if syntacticValue matches the re and is the entire String
            if(
               valueAsString.startsWith("0000") ||
               valueAsString.startsWith("-0000") ||
               !re.matches(dateWithEraS, m) ||
               !m.getCapturedText(0).equals(dateWithEraS) ){

                //not a gYear
                throw new DatatypeFormatException(
                    BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("gYear"),
                    this.valueAsString);
            }

            // Any ParseException raised while reading the date is reported as a gYear format
            // error.
            XMLSchemaZoneTimeFormat(dateWithEraS, new SimpleDateFormat(pattern));

        } catch(ParseException pe) {
            throw new DatatypeFormatException(
                BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("gYear"),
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
            // The zone is located by Z first, then '+', then the last '-'. For example, 2002-05:00
            // gives index 4.
            int i = time.indexOf("Z");
        if (i==-1) {
            // Z is not found
            i = time.indexOf("+");
            if (i == -1)
                i = time.lastIndexOf("-");
        }
        return i;
    }

    /**
     * This main method calculates the previous and the next
     * value of an array of gYear.
     * @param args the array of gYear.
     */
    public static void main(String[] args) throws Exception {
        for (int i=0; i < args.length; i++) {
            YearLiteral myYearLiteral = new YearLiteral(args[i]);
            System.out.println("current year = " + myYearLiteral);
            System.out.println("previous year = " + myYearLiteral.previous());
            System.out.println("next year = " + myYearLiteral.next());
        }
    }

    /*
     * This method returns the next literal default to the current.
     */
    public /*@override@*/ LiteralValueImpl next() {

        try{

            Calendar cal;

            // The calendar uses the literal's own zone when one was given, so YEAR and ERA read
            // back the year that was parsed.
            if(isTimeZoneSpecified()){
                cal = new GregorianCalendar(getTimeZone(), Locale.getDefault());
            }else{
                cal = new GregorianCalendar();
            }

            cal.setTime(value);

            // add one year
            int year = cal.get(Calendar.YEAR);

            // B.C. date
            if ( cal.get( Calendar.ERA ) == 0 ) year = -year;

            // Years are signed with no year zero, and BC years become negative. Stepping forward
            // from -1 (1 BC) gives 0, which is replaced by 1.
            year++;

            if ( year == 0 ) year = 1;

            // The raw offset of the zone is reappended, so the new literal keeps the same zone as
            // this one.
            if(isTimeZoneSpecified()){
                return new YearLiteral(
                        formatYear(year) +
                        zoneOffSet(getTimeZone().getRawOffset())
                );
            }

            return new YearLiteral(formatYear(year));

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

            if(isTimeZoneSpecified()){
                cal = new GregorianCalendar(getTimeZone(), Locale.getDefault());
            }else{
                cal = new GregorianCalendar();
            }

            cal.setTime(value);

            // minus one year
            int year = cal.get(Calendar.YEAR);

            // B.C. date
            if ( cal.get( Calendar.ERA ) == 0 ) year = -year;

            // Stepping back from 1 gives 0, which is replaced by -1 (1 BC).
            year--;

            if ( year == 0 ) year = -1;

            if(isTimeZoneSpecified()){
                return new YearLiteral(
                        formatYear(year) +
                        zoneOffSet(getTimeZone().getRawOffset())
                );
            }

            return new YearLiteral(formatYear(year));

        }catch(DatatypeFormatException e){ //should never get here
            // raise the level of exception.
            throw new RuntimeException("Application fatal error " + e);
        }
    }

}
