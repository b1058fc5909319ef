/*
 * Parses float literal text into a java.lang.Float and orders such values. The conversion method
 * records the raw text and maps the tokens INF, -INF, NaN, 0 and -0 to special values. It also
 * turns out-of-range numbers into infinities or signed zeros and attaches an overflow or underflow
 * warning. compareTo and isComparable then use the Float value together with the recorded special
 * form, so that 0 and -0 are told apart and NaN matches only NaN. isZero and hasANoneZeroDigit
 * inspect the mantissa text to tell a real zero from an underflow.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.FloatingNumberOverflowWarning;
import com.ibm.xml.ecm.schema.FloatingNumberUnderflowWarning;

public class FloatLiteral extends NumericLiteral implements Cloneable {

    //////////////////////////////////////////////////////////////////////////////////////
    //
    //  Member Variables
    //
    //////////////////////////////////////////////////////////////////////////////////////

    public static final String copyright = "Licensed Materials - Property of IBM " +
        "(C) Copyright IBM Corp. " + "2000, 2001, 2002   " + " All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    // In this implementation, the value of a FloatLiteral is a java.lang.Float object.
    // If the specialValue is not null, it can be NaN, INF, -INF, 0, -0
    private String  specialValue;
    /**
     * Holds the text exactly as given, untrimmed, and is returned by toString.
     */
    private String  valueAsString;

    // If the value overflows or underflows, a FloatingNumberOverflowWarning or
    // a FloatingNumberUnderflowWarning is generated.
    private Exception warning; 


    /**
     * Private, so it is used only by clone to get an instance without parsing any text.
     */
    private FloatLiteral() {}

    //////////////////////////////////////////////////////////////////////////////////////
    //
    //  Constructor
    //
    //////////////////////////////////////////////////////////////////////////////////////

    public FloatLiteral(String aFloatLiteral) throws DatatypeFormatException {
        super(aFloatLiteral);
    }

    public Object clone() {
        FloatLiteral c = new FloatLiteral();
        // Only the numeric value, the input text and the special form are copied; warning stays
        // null in the clone.
        c.value = new Float(this.value.floatValue());
        c.valueAsString = this.valueAsString;
        c.specialValue = this.specialValue;
        return c;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    //
    //  Interface: NumericLiteral
    //
    //////////////////////////////////////////////////////////////////////////////////////

    // NaN compares equal to NaN but is not comparable with any other value.
    public int compareTo(Object another) {

        if (another instanceof FloatLiteral) {
            FloatLiteral f = (FloatLiteral) another;
            float f1 = ((Number) getValue()).floatValue();
            float f2 = ((Number) ((FloatLiteral) another).getValue()).floatValue();
            // The == test also holds for 0 and -0, so the bit patterns decide. For example, if
            // this is "0" and another is -0, the bits differ and the result is 1; if this is "-0"
            // and another is 0, it is -1. Only this object's special form is consulted.
            if (f1 == f2) {
                if (specialValue!= null ) {
                    if (specialValue.trim().equals("0")) {
                        return (Float.floatToIntBits(f2) == Float.floatToIntBits(f1)) ? 0 : 1;
                    } else if (specialValue.trim().equals("-0")) {
                        return (Float.floatToIntBits(f2) == Float.floatToIntBits(f1)) ? 0 : -1;

                    }
                }
                return 0;
            }
            // NaN is never == NaN, so two NaNs need this separate test to compare as equal.
            if (Float.isNaN(f1)&& Float.isNaN(f2)) {
                return 0;
            }
            
            if (Float.isNaN(f1)) {
                throw new IllegalArgumentException(another + " and " + this + " are not comparable");
            }
            if (Float.isNaN(f2)) {
                throw new IllegalArgumentException(another + " and " + this + " are not comparable");
            }

            // Reached only for distinct non-NaN values. For example, this 2.5 and another 1.0 give
            // 1.
            return (f2 < f1) ? 1 :  -1;
        }
        // Values that are not FloatLiteral are left to the NumericLiteral comparison.
        return super.compareTo(another);
    }


    protected void conversion(String aFloatLiteral) throws DatatypeFormatException {
        this.valueAsString = aFloatLiteral;

        try {
            // Each token is matched after trimming, so surrounding whitespace is accepted.
            if (aFloatLiteral.trim().equals("INF")) {
                specialValue = "INF";
                value = new Float(Float.POSITIVE_INFINITY);
            }
            else if (aFloatLiteral.trim().equals("-INF")) {
                specialValue = "-INF";
                value = new Float(Float.NEGATIVE_INFINITY);
            }
            else if (aFloatLiteral.trim().equals("NaN")) {
                specialValue = "NaN";
                value = new Float(Float.NaN);
            }
            else if (aFloatLiteral.trim().equals("0")) {
                specialValue = "0";
                value = Float.valueOf("0");
            }
            else if (aFloatLiteral.trim().equals("-0")) {
                specialValue = "-0";
                value = Float.valueOf("-0");
            }
            else {
                // Any text Float.valueOf rejects raises NumberFormatException, which the catch
                // below turns into a DatatypeFormatException for the float datatype.
                value = Float.valueOf(aFloatLiteral.trim());
                float fValue = value.floatValue();
                boolean negative = false;
                if (fValue < 0) {
                    fValue = - fValue;
                    negative = true;
                }
                // Float.valueOf yields an infinity for text beyond the float range. For example,
                // "1e39" becomes positive infinity, gets an overflow warning and is stored as INF.
                if (fValue > Float.MAX_VALUE) {
                    warning = new FloatingNumberOverflowWarning(aFloatLiteral.trim(), false);
                    if (! negative) {
                        specialValue = "INF";
                        value = new Float(Float.POSITIVE_INFINITY);
                    }
                    else {
                        specialValue = "-INF";
                        value = new Float(Float.NEGATIVE_INFINITY);
                    }
                }
                else if (fValue == 0  &&  ! isZero(aFloatLiteral.trim())) {
                    warning = new FloatingNumberUnderflowWarning(aFloatLiteral.trim(), false);
                    if (aFloatLiteral.trim().length() > 0) {
                        // The sign is read from the text because "-1e-50" parses to -0.0, and the
                        // earlier fValue < 0 test is false for negative zero.
                        negative = aFloatLiteral.trim().substring(0,1).equals("-");
                    }
                    if (! negative) {
                        specialValue = "0";
                        value = Float.valueOf("0");
                    }
                    else {
                        specialValue = "-0";
                        value = Float.valueOf("-0");
                    }
                }
                else if (fValue == 0) {
                    if (aFloatLiteral.trim().length() > 0) {
                        negative = aFloatLiteral.trim().substring(0,1).equals("-");
                    }
                    if (negative) {
                        specialValue = "-0";
                        value = Float.valueOf("-0");
                    }
                    else {
                        specialValue = "0";
                        value = Float.valueOf("0");
                    }
                }
            }
        }
        catch (NumberFormatException exc) {
            if (Debug.DEBUG) exc.printStackTrace(System.err);
            throw new DatatypeFormatException(
                BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("float"),
                aFloatLiteral
            );
        }
    }


    public Object getValue() {
        return value;
    }


    /**
     * Returns null unless conversion detected an overflow or underflow.
     */
    public Exception getWarning() {
        return warning;
    }


    // Return true if s has at least one digit that is not zero.
    private static boolean hasANoneZeroDigit(String s) {
        // Each character is parsed alone; signs, the point and exponent letters make parseInt
        // throw and are skipped.
        for (int i = 0; i < s.length(); i++) {
            try {
                if (Integer.parseInt(s.substring(i, i+1)) > 0) {
                    return true;
                }
            }
            catch (NumberFormatException ex) {
                // Ignore
            }
        }
        return false;
    }


    // Return true if the signs and digits of mantissa is 000000.000000 ...
    static boolean isZero(String floatLiteral) {
        // The mantissa ends at the first lowercase e, or else at the first uppercase E. For
        // example, "0.00E7" leaves "0.00", which has no nonzero digit, so the result is true.
        int length = floatLiteral.indexOf("e");
        if (length == -1) {
            length = floatLiteral.indexOf("E");
        }
        if (length == -1) {
            return ! hasANoneZeroDigit(floatLiteral);
        }
        return ! hasANoneZeroDigit(floatLiteral.substring(0, length));
    }


    /**
     * Prints three java.lang.Float comparison results to standard output; no FloatLiteral is
     * involved.
     */
    public static void main(String[] args) {
        Float f = new Float("3.4028236692093846346337460743e-20038");
        Float f1 = new Float("0");
        System.out.println(f.floatValue() >  Float.MAX_VALUE );
        System.out.println(f.compareTo(f1));
        System.out.println(f.compareTo(new Float("-2.3509887016445750159374730744e-38")));
    }


    public String toString() {
        return valueAsString;        
    }

    // Float values are not totally ordered because of NaN
    public boolean isTotallyOrdered() {
        return false;
    }

    /**
     * Two NaNs count as comparable and in order, while NaN against any number is not comparable.
     * For other pairs, inOrder[0] is set from the inherited inOrder only when the array is given.
     * A value that is not a FloatLiteral gives false.
     */
    public boolean isComparable(Object obj, boolean[] inOrder) {
        if (obj instanceof FloatLiteral) {
            FloatLiteral o = (FloatLiteral) obj;
            boolean notANumberThis = ((Float) getValue()).isNaN();
            boolean notANumberObj = ((Float) o.getValue()).isNaN();
            if (notANumberThis  ||  notANumberObj) {
                if (notANumberThis  &&  notANumberObj) {
                    if (inOrder != null) {
                        inOrder[0] = true;
                    }
                    return true;
                }
                else {
                    return false;
                }
            }
            if (inOrder == null) return true;
            inOrder[0] = this.inOrder(obj);
            return true;
        }
        return false;
    }
}
