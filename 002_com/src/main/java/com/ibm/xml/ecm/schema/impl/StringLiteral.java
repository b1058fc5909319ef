/*
 * Holds a string literal and orders it lexicographically. conversion stores the text unchanged,
 * and compareTo accepts another StringLiteral or a plain String. inOrder and isEqual both build on
 * compareTo.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;

public class StringLiteral extends LiteralValueImpl implements Cloneable, Order, Comparable {

    String value;

    public StringLiteral() {
    }

    public StringLiteral(String valueAsString) throws DatatypeFormatException {
        super(valueAsString);
    }

    public Object clone() {
        StringLiteral clone = new StringLiteral();
        clone.value = new String(this.value);
        return clone;
    }

    /**
     * Any other argument type raises ClassCastException, which is rethrown as
     * IllegalArgumentException; for example "abc" compared with "abd" gives a negative result, so
     * inOrder is true.
     */
    public int compareTo(Object other) throws IllegalArgumentException {
        try {
            String theStringOrException;
            if (other instanceof StringLiteral) {
                theStringOrException = ((StringLiteral) other).value;
            } else
                theStringOrException = (String) other;

            return value.compareTo(theStringOrException);
        } catch (ClassCastException cce) {
            throw new IllegalArgumentException(cce.toString());
        }
    }

    protected void conversion(String valueAsString) {
        value = valueAsString;
    }

    public boolean equals(Object other) {

        // Unlike compareTo, a plain String is never equal here, so isEqual("x") can be true while
        // equals("x") is false.
        if (other instanceof StringLiteral)
            return value.equals(((StringLiteral) other).value);

        return false;
    }

    public Object getValue() {
        return value;
    }

    public boolean inOrder(Object other) throws IllegalArgumentException {
        return compareTo(other) <= 0;
    }

    public boolean isEqual(Object other) throws IllegalArgumentException {
        return compareTo(other) == 0;
    }

    public boolean isTotallyOrdered() {
        return true;
    }

    public String toString() {
        return value.toString();
    }
}
