/*
 * Parses an XML Schema time literal. conversion keeps the raw text and picks a SimpleDateFormat
 * pattern and a regular expression, based on whether fractional seconds are present. It then
 * rejects text that does not match in full and passes the text to the inherited
 * XMLSchemaZoneTimeFormat. Any parse failure becomes a DatatypeFormatException for the built-in
 * time type. clone parses the text again.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.xerces.impl.xpath.regex.Match;
import org.apache.xerces.impl.xpath.regex.RegularExpression;

public class TimeLiteral extends DateTimeLiteral {

    public TimeLiteral(String value) throws DatatypeFormatException {
        super(value);
    }

    /**
     * Parses a copy of the text again; on failure it prints the error and returns null.
     */
    public Object clone() {
        try {
            return (new TimeLiteral(new String(valueAsString)));
        } catch (DatatypeFormatException e) {
            e.printStackTrace(System.err);
            return null;
        }
    }

    protected void conversion(String valueAsString) throws DatatypeFormatException {

        this.valueAsString = valueAsString;

        try {
            int fractionalSecondsIndex = -1;
            SimpleDateFormat simpleDateFormat = null;
            RegularExpression timeRegularExpression = null;

            // The fraction is the text from the first dot onward; the end of its digits is found
            // by searching for Z, then +, then -.
            if ((fractionalSecondsIndex = valueAsString.indexOf(".")) != -1) {
                String fractionalSeconds = valueAsString.substring(fractionalSecondsIndex);
                int index = -1;
                if ((index = fractionalSeconds.indexOf("Z")) == -1)
                    if ((index = fractionalSeconds.indexOf("+")) == -1)
                        index = fractionalSeconds.indexOf("-");

                String milliPattern = "HH:mm:ss.SSSS";
                // One extra S is added per fraction digit on top of the four in the base pattern;
                // for example ".25Z" finds Z at 3, so the length is 2 and the pattern becomes
                // HH:mm:ss.SSSSSS. A bare "." or ".Z" adds none.
                if (fractionalSeconds.length() > 1) {
                    int length = 0;
                    if (index == -1)
                        length = fractionalSeconds.substring(1).length();
                    else if (index != 1)
                        length = fractionalSeconds.substring(1, index).length();

                    for (int i = 0; i < length; i++)
                        milliPattern = new StringBuffer().append(milliPattern).append("S").toString();
                }

                simpleDateFormat = new SimpleDateFormat(milliPattern);
                // The zone part is optional and is either Z or a sign with hh:mm, where the hour
                // is 00 to 13 or the zone is exactly 14:00.
                timeRegularExpression = new RegularExpression(timeWithMillis + "(?:Z|(?:(?:-|\\+)(?:14:00|(?:0[0-9]|1[0-3]):(?:[0-5][0-9]))))?");
            } else {
                simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                timeRegularExpression = new RegularExpression(timeWithoutMillis + "(?:Z|(?:(?:-|\\+)(?:14:00|(?:0[0-9]|1[0-3]):(?:[0-5][0-9]))))?");
            }

            Match match = new Match();
            // The text of the whole match must equal the input with its outer whitespace removed.
            if (!(timeRegularExpression.matches(valueAsString, match)) || !(match.getCapturedText(0).equals(valueAsString.trim())))
                throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("time"), this.valueAsString);

            // When fractional seconds are present, the text is first passed through
            // fractionToMillis.
            XMLSchemaZoneTimeFormat((fractionalSecondsIndex != -1) ? fractionToMillis(valueAsString) : valueAsString, simpleDateFormat);

        } catch (ParseException e) {
            throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("time"), this.valueAsString);
        }
    }

    /**
     * Looks for Z first, then the first +, then the last -, and returns -1 if none is found; for
     * example "10:00:00-05:00" gives 8.
     */
    protected int getTimeZoneIndex(String valueAsString) {
        int zIndex = valueAsString.indexOf("Z");
        if (zIndex == -1) {
            zIndex = valueAsString.indexOf("+");
            if (zIndex == -1)
                zIndex = valueAsString.lastIndexOf("-");
        }
        return zIndex;
    }
}
