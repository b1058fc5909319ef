/*
 * Parses and validates an XML Schema date literal of the form [era]yyyy-MM-dd with an optional Z
 * or ±hh:mm zone, and steps it one calendar day forward or back. conversion checks the text
 * against a regular expression and a day-consistency test, then parses it with a yyyy-MM-dd
 * SimpleDateFormat through the inherited zone handling. next and previous load the parsed value
 * into a GregorianCalendar, move it, and build a new DateLiteral from the formatted result, so
 * each step is validated again.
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

public class DateLiteral extends DateTimeLiteral {

  public static final String copyright =
  "Licensed Materials - Property of IBM "                             +
  "(C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. "   +
  "US Government Users Restricted Rights - Use, duplication or "      +
  "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


public DateLiteral ( String aValueAsString )
  throws DatatypeFormatException
{
  super( aValueAsString );
}

  /**
   * <code>clone</code> method
   *
   * @return an Object
   */
  public Object clone() {
    try {
      // Cloning parses the stored text again; a failure is printed to standard error and yields
      // null instead of a copy.
      return new DateLiteral( new String ( valueAsString ) );
    } catch ( DatatypeFormatException e ) {
      e.printStackTrace( System.err );
      return null;
    }
  }

protected void conversion ( String aValueAsString )
  throws DatatypeFormatException
{
  // Stored first so that every DatatypeFormatException below reports the text as given.
  this.valueAsString = aValueAsString;
  try {
    pattern = "yyyy-MM-dd";
    // Accepts an optional BC or AD prefix, a year of four or more digits, month 01 to 12 and day
    // 01 to 31. An optional Z or a sign with hh:mm may follow, where the hours run 00 to 13 or are
    // exactly 14:00.
    RegularExpression re = new RegularExpression( "(?:(?:BC)|(?:AD))?\\d{4,}-(?:(?:0[1-9])|(?:1[0-2]))-(?:(?:0[1-9])|(?:[1-2][0-9])|(?:3[0-1]))(?:Z|(?:(?:-|\\+)(?:14:00|(?:0[0-9]|1[0-3]):(?:[0-5][0-9]))))?");
    String valueWithEra = dateWithEra( aValueAsString );
    Match m = new Match();
    // A successful match is not enough: the captured text must equal the whole trimmed input, so
    // trailing characters are rejected.
    if ( !re.matches( valueWithEra, m ) ||
         !m.getCapturedText( 0 ).equals( valueWithEra.trim() ) ) {
      throw new DatatypeFormatException(
        BuiltInDatatypeFactory.getInstance().getBuiltInDatatype( "date" ),
        this.valueAsString );
    } else {
      if ( !isYearAndMonthConsistentWithDay( valueWithEra ) ) {
        throw new DatatypeFormatException(
          BuiltInDatatypeFactory.getInstance().getBuiltInDatatype( "date" ),
          this.valueAsString );
      }
    }
    XMLSchemaZoneTimeFormat( valueWithEra, new SimpleDateFormat( pattern ) );
    // Runs on the text as given, not on the era-prefixed form.
    checkForbiddenTrailingZeroForYear( this.valueAsString );
  } catch ( ParseException e ) {
    throw new DatatypeFormatException(
      BuiltInDatatypeFactory.getInstance().getBuiltInDatatype ( "date" ),
                                this.valueAsString );
  }
}

protected int getTimeZoneIndex( String aValueAsString )
{
  // A Z marks the zone first, then a plus sign. A minus counts only when hasMoreThanXMinus(2, ...)
  // holds, because the two date separators are also minus signs, and then the last one is taken.
  // For 2002-05-10Z the result is 10, and -1 means no marker was found.
  int index = aValueAsString.indexOf( "Z" );
  if ( index == -1 ) {
    index = aValueAsString.indexOf ( "+" );
    if ( ( index == -1 ) && hasMoreThanXMinus( 2, aValueAsString  ) )
      index = aValueAsString.lastIndexOf( "-" );
  }
  return index;
}

public static void main (String[] args) throws Exception
{
  for ( int i = 0; i < args.length; i++ ) {
    DateLiteral d = new DateLiteral( args[i] );
    System.out.println( "current date = " + d );
    System.out.println( "previous date = " +  d.previous() );
    System.out.println( "next date = " +  d.next() );
  }
}

/**
 * <code>next</code> method
 *
 * @return a DateLiteral that follows
 *
 */
public LiteralValueImpl next() {
  try {
    Calendar cal;
    // The literal's own zone keeps the calendar fields in line with the written date; without one
    // the default zone is used.
    if ( isTimeZoneSpecified() )
      cal = new GregorianCalendar( getTimeZone(), Locale.getDefault() );
    else
      cal = new GregorianCalendar();
    cal.setTime( value );
    int day = cal.get( Calendar.DAY_OF_MONTH );
    int month = cal.get( Calendar.MONTH ) + 1;
    int year = cal.get( Calendar.YEAR );
    // Years before the common era are carried as negative numbers, so 5 BC becomes -5.
    if ( cal.get( Calendar.ERA ) == GregorianCalendar.BC )
      year = -year;
    int resultDay, resultMonth, resultYear;
    // In this numbering year -1 is followed directly by year 1, so 31 December of year -1 steps to
    // 0001-01-01 without going through the calendar.
    if ( ( month == 12 ) && ( day == 31 ) && ( year == -1 ) ) {
      resultDay = 1;
      resultMonth = 1;
      resultYear = 1;
    } else {
      // one calendar day
      cal.add( Calendar.DAY_OF_MONTH, 1 );
      resultDay = cal.get( Calendar.DAY_OF_MONTH );
      resultMonth = cal.get( Calendar.MONTH ) + 1;
      resultYear = cal.get( Calendar.YEAR );
      if ( cal.get( Calendar.ERA ) == GregorianCalendar.BC )
        resultYear = -resultYear;
    }
    // The result is rebuilt as text and parsed again; the zone suffix comes from the raw offset of
    // the literal's zone.
    if ( isTimeZoneSpecified() )
      return new DateLiteral( formatYear( resultYear ) + "-" +
                              to2charsString( resultMonth ) + "-" +
                              to2charsString( resultDay ) +
                              zoneOffSet( getTimeZone().getRawOffset() ) );
    else
    return new DateLiteral( formatYear( resultYear ) + "-" +
                            to2charsString( resultMonth ) + "-" +
                            to2charsString( resultDay ) );
  } catch ( DatatypeFormatException e ) {
    // A format error on the rebuilt string is treated as fatal and rethrown unchecked.
    throw new RuntimeException( "Application fatal error " + e );
  }
}


/**
 * <code>previous</code> method
 *
 *
 * @return a DateLiteral that precedes the current dateLiteral
 */
public LiteralValueImpl previous() {
  try {
    Calendar cal;
    if ( isTimeZoneSpecified() )
      cal = new GregorianCalendar( getTimeZone(), Locale.getDefault() );
    else
      cal = new GregorianCalendar();
    cal.setTime( value );
    int day = cal.get( Calendar.DAY_OF_MONTH );
    int month = cal.get( Calendar.MONTH ) + 1;
    int year = cal.get( Calendar.YEAR );
    if ( cal.get( Calendar.ERA ) == GregorianCalendar.BC )
      year = -year;
    int resultDay, resultMonth, resultYear;
    // Mirror of next: 0001-01-01 steps back to 31 December of year -1.
    if ( ( month == 1 ) && ( day == 1 ) && ( year == 1 ) ) {
      resultDay = 31;
      resultMonth = 12;
      resultYear = -1;
    } else {
      // one calendar day
      cal.add( Calendar.DAY_OF_MONTH, -1 );
      resultDay = cal.get( Calendar.DAY_OF_MONTH );
      resultMonth = cal.get( Calendar.MONTH ) + 1;
        resultYear = cal.get( Calendar.YEAR );
      if ( cal.get( Calendar.ERA ) == GregorianCalendar.BC )
        resultYear = -resultYear;
    }
    if ( isTimeZoneSpecified() )
      return new DateLiteral( formatYear( resultYear ) + "-" +
                              to2charsString( resultMonth ) + "-" +
                              to2charsString( resultDay ) +
                              zoneOffSet( getTimeZone().getRawOffset() ) );
    else
      return new DateLiteral( formatYear( resultYear ) + "-" +
                              to2charsString( resultMonth ) + "-" +
                              to2charsString( resultDay ) );
  } catch ( DatatypeFormatException e ) {
    throw new RuntimeException( "Application fatal error " + e );
  }
}

/**
 * <code>toString</code> method
 *
 * @return a String
 */
public String toString() {
  // Returns the lexical form as given, including any zone suffix, rather than a reformatted date.
  return valueAsString;
}
}
