/*
 * Parses a decimal literal into a BigDecimal and records its scale and total digit count, keeping
 * the original text for toString and clone. conversion strips a leading plus sign, trims, drops
 * trailing fraction zeros through removeTrailingZeros, then parses; parse and index failures
 * become a DatatypeFormatException.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;

import java.math.BigDecimal;

/**
*  class representing the value of 'decimal' datatype
*
*/

public class DecimalLiteral extends NumericLiteral
{

    public static final String copyright =
        "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002"
            + "    All Rights Reserved. US Government Users Restricted Rights"
            + " - Use, duplication or disclosure restricted by GSA ADP Schedule"
            + " Contract with IBM Corp.";

    /**
     * Digits after the point once trailing zeros are removed, e.g. 2 for "1.2300".
     */
    private int scale;
    /**
     * Digits in the unscaled value, raised to the scale when smaller, so "0.05" gives 2, not 1.
     */
    private int totalDigit;
    protected String stringValue;

    public DecimalLiteral(String text) throws DatatypeFormatException
    {
        super(text);
    }

    /**
     * Rebuilds from the original text rather than copying fields, and returns null if that text
     * fails to parse.
     */
    public Object clone()
    {
        try
        {
            return new DecimalLiteral(new String(stringValue));
        }
        catch (DatatypeFormatException e)
        {
            e.printStackTrace(System.err);
            return null;
        }
    }

    /**
     * BigDecimal comparison ignores scale, so 1.5 and 1.50 compare equal; other objects go to the
     * superclass.
     */
    public int compareTo(Object o)
    {
        DecimalLiteral d;

        if (o instanceof DecimalLiteral)
        {
            d = (DecimalLiteral) o;
            return ((Comparable) getValue()).compareTo(d.getValue());
        }

        return super.compareTo(o);
    }

    protected void conversion(String text) throws DatatypeFormatException
    {

        String plusSign = "+";

        if (text == null)
        {
            throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("decimal"), null);
        }

        int dotRemoval = text.indexOf(".");

        // Kept before sign removal and trimming, so toString and error reports show the input as
        // given.
        stringValue = text;

        // An empty string makes substring(0, 1) throw IndexOutOfBoundsException, which is reported
        // below as a format error.
        try
        {

            // removes a leading plus sign
            if (text.substring(0, 1).equals(plusSign))
                text = text.substring(1);

            if (text != null)
                text = text.trim();

            text = removeTrailingZeros(text);

            value = new BigDecimal(text);

            scale = ((BigDecimal) value).scale();

            // Example: "+1.2300" becomes "1.23", with unscaled value 123, so totalDigit is 3 and
            // scale is 2.
            totalDigit = ((BigDecimal) value).unscaledValue().abs().toString().length();

            if (scale > totalDigit)
                totalDigit = scale;
        }
        catch (NumberFormatException nfe)
        {
            throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("decimal"), this.stringValue);
        }
        catch (IndexOutOfBoundsException ioobe)
        {
			throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("decimal"), this.stringValue);
        }

    }

    public String removeTrailingZeros(String numValue)
    {

        int pos = numValue.indexOf(".");

        if (pos == -1)
        {
            // no decimal place
            return numValue;
        }

        if (numValue.length() == (pos + 1))
        {
            // decimal place is last digit
            return numValue.substring(0, pos);
        }

        String tmpString = numValue.substring(pos + 1);

        char postString[] = tmpString.toCharArray();

        int j = 0;

        // Counts zeros from the end of the fraction; "12.500" gives j = 2 and keeps "5".
        for (int i = (postString.length - 1); i >= 0; i--)
        {
            if (postString[i] != '0')
            {
                break;
            }
            j++;
        }

        char newString[] = new char[postString.length - j];

        System.arraycopy(postString, 0, newString, 0, postString.length - j);

        // If every fraction digit is zero, as in "3.000", the result keeps a bare point: "3.".
        return numValue.substring(0, pos) + "." + new String(newString);
    }

    public int getScale()
    {
        return scale;
    }

    public int getTotalDigit()
    {
        return totalDigit;
    }

    public Object getValue()
    {
        return value;
    }

    public String toString()
    {
        return stringValue;
    }
}
