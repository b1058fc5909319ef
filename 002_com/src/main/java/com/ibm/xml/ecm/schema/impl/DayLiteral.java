/*
 * Handles gDay literals such as "---05" or "---28-08:00": a day of month with an optional zone and
 * no year or month. conversion replaces the parent's dateTime parsing with its own regex check and
 * then reuses XMLSchemaZoneTimeFormat with a "---dd" pattern. The overridden getTimeZoneIndex
 * keeps the leading dashes from being read as a zone. next and previous read the day back through
 * a calendar in the literal's own zone and build the neighbouring day as a new literal, or return
 * null past 31 or before 1.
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

/**
 * 
 * This class implements literal objects of the gDay datatype.
 *
 */
public class DayLiteral extends DateTimeLiteral {
    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Usual<br/>
     * ---02Z<br/>
     * ---31+08:00<br/>
     * ---28-08:00<br/>
     * @throws DatatypeFormatException
     */
    public DayLiteral(String valueAsString) throws DatatypeFormatException {
        super(valueAsString);
    }// constructor
    
    /**
     * @see java.lang.Object#clone()
     */
    public Object clone(){
        try{
            // Rebuilds the literal from its stored text; a parse failure is printed and yields
            // null.
            return new DayLiteral(new String(valueAsString));
        }catch(DatatypeFormatException e){
            e.printStackTrace(System.err);
            return null;
        }//catch
    }//clone()
    
    /**
     * @see com.ibm.xml.ecm.schema.impl.DateTimeLiteral#conversion(java.lang.String)
     */
    protected void conversion(String str) throws DatatypeFormatException{
        //java.text.DateFormat does not support format like ---25, 25 can roll to -03-26 if DateFormat is trusted.
        //this value can not be compared with a date.
        valueAsString=str;
        
        try{
            String dayPattern="---dd";
            RegularExpression r= new RegularExpression("---(?:(?:0[1-9])|(?:[1-2][0-9])|(?:3[0-1]))"+
            	"(?:Z|(?:(?:-|\\+)(?:14:00|(?:0[0-9]|1[0-3]):(?:[0-5][0-9]))))?"
            );
            Match match=new Match();
            // The regex must cover the whole trimmed text. SimpleDateFormat then reads "---dd"
            // with the dashes as literals, placing the day in January 1970, where days 29 to 31
            // exist, so nothing rolls over.
            if(r.matches(str,match) && match.getCapturedText(0).equals(str.trim())){
	            
	            XMLSchemaZoneTimeFormat(str, new SimpleDateFormat(dayPattern));
            }else{
	            throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("gDay"),valueAsString);
                
            }//if
              
        }catch(ParseException e){
            throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("gDay"),valueAsString);
        }//catch
    }//conversion()
    
    

    /**
     * ---01+08:00, when remove time zone, ---01 will be returned.
     * @see com.ibm.xml.ecm.schema.impl.DateTimeLiteral#getTimeZoneIndex(java.lang.String)
     */
    protected int getTimeZoneIndex(String base) {
        // The last '-' counts as a zone only if it lies past the three leading dashes: for "---22"
        // it is at 2, equal to indexOf("---")+2, so -1; for "---28-08:00" it is at 5, where the
        // zone starts.
        int timeZoneIndex= base.indexOf("Z");
        if(timeZoneIndex==-1){
            timeZoneIndex=base.indexOf("+");
            if(timeZoneIndex==-1){
                timeZoneIndex=base.lastIndexOf("-");
                if(timeZoneIndex<=base.indexOf("---")+2)//catch ---22
                    timeZoneIndex=-1;
            }//if
        }//if
        return timeZoneIndex;
    }//getTimeZoneIndex()
    /**
     * Prints calendar information and the neighbours of each given day.
     */
    public static void main(String args[]) throws Exception{
        // Prints the default zone and daylight offsets in minutes and two leap-year checks, then
        // each argument with its neighbours.
        System.out.println("zone offset in mins = "+Calendar.getInstance().get(Calendar.ZONE_OFFSET)/60000);
        System.out.println("day light saving in mins = "+Calendar.getInstance().get(Calendar.DST_OFFSET)/60000);
        
        System.out.println("1970 is leap year : "+new GregorianCalendar().isLeapYear(1970));
        System.out.println("1971 is leap year : "+new GregorianCalendar().isLeapYear(1971));
        for(int i=0;i<args.length;i++){
	        DayLiteral day=new DayLiteral(args[i]);
	        System.out.println("current day = "+day);
	        System.out.println("previous day = "+day.previous());
            System.out.println("next day = "+day.next());
        }//for
        
    }//main()
    
    public LiteralValueImpl next() {
        try{
            Calendar cal=null;
            if(isTimeZoneSpecified())
                cal=new GregorianCalendar(getTimeZone(),Locale.getDefault());
            else
                cal= new GregorianCalendar();
            // The calendar uses the literal's zone, or the default zone the unzoned text was
            // parsed in, so DAY_OF_MONTH returns the day as written.
            cal.setTime(value);
            int day;
            if((day=cal.get(Calendar.DAY_OF_MONTH))<1 || (day>31) )
                return null;
            day++;
            // "---31" has no next day and yields null.
            if(day>31)
                return null;
            LiteralValueImpl literal;
		        if(isTimeZoneSpecified()){
		            // The raw offset of the GMT zone is rebuilt as ±hh:mm, so "---05+08:00" gives
		            // "---06+08:00", and a "Z" value comes back with "+00:00".
		            literal=new DayLiteral("---"+to2charsString(day)+zoneOffSet(getTimeZone().getRawOffset()));//"+08:00" or "-08:00"
		        }else{
		            literal=new DayLiteral("---"+to2charsString(day));
		        }//if
	        
        	return literal;
        }catch(DatatypeFormatException e){
            // The new text is built from a valid day and offset, so a format error here is
            // rethrown unchecked.
            throw new RuntimeException("Application fatal error "+e);
        }//catch
    }//next()
    
    public LiteralValueImpl previous() {
         try{
            Calendar cal=null;
            if(isTimeZoneSpecified())
                cal=new GregorianCalendar(getTimeZone(),Locale.getDefault());
            else
                cal= new GregorianCalendar();
            cal.setTime(value);
            int day;
            if((day=cal.get(Calendar.DAY_OF_MONTH))<1 || (day>31))
                return null;
            day--;
            // "---01" has no previous day and yields null.
            if(day<1)
                return null;
            LiteralValueImpl literal;
		        if(isTimeZoneSpecified()){
		            literal=new DayLiteral("---"+to2charsString(day)+zoneOffSet(getTimeZone().getRawOffset()));//"+08:00" or "-08:00"
		        }else{
		            literal=new DayLiteral("---"+to2charsString(day));
		        }//if
	        
        	return literal;
        }catch(DatatypeFormatException e){
            throw new RuntimeException("Application fatal error "+e);
        }//catch
    }//previous()
	       
    
}//DayLiteral
