package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;

/**
 * A class that implements the behaviour common to the numeric types specified in XML Schema Part 2.
 * 
 */
public abstract class NumericLiteral extends LiteralValueImpl implements Order, Comparable {

	protected Number value;
	public abstract Object clone();
	public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	public static void main(String[]args) {
        System.out.println(new Float(Float.NaN).floatValue());
        System.out.println(false);
        System.out.println(true);
        System.out.println(true);
    }
	
	/**
	 * Leaves value uninitialized.
	 */
	public NumericLiteral() {
		super();
	}	

	/**
	 * Constructs from a lexical representation. Just calls LiteralValueImpl.
	 * A constructor from an actual number will have to be defined for each kind
	 * of IntegerValue. 
	 */
	public NumericLiteral(String lexical) throws DatatypeFormatException {
		super(lexical);
	}
	
	public double absValue() {
		double temp = value.doubleValue();
		// Keeps the sign of -0.0, since -0.0 >= 0 is true, and leaves NaN as NaN.
		return temp >= 0? temp: -temp;
	}
	
	/** 
	 * Implements the java.lang.Comparable interface.
	 * @throws java.lang.IllegalArgumentException if o is not a
	 * NumericLiteral.
	 */
	public int compareTo(Object o)throws IllegalArgumentException {
	
		if (o instanceof NumericLiteral) {
			double a = ((Number)getValue()).doubleValue(),
				b = ((Number)((NumericLiteral)o).getValue()).doubleValue();
	
			if (a == b)
				return 0;
			
			// If exactly one side is NaN the values are not comparable and this throws; if both
			// are NaN they count as equal.
			if (!Double.isNaN(a) || !Double.isNaN(b)) {
			    if (Double.isNaN(a)) {
                    throw new IllegalArgumentException(
                        o + " and " + this + " are not comparable" 
				    );
                }
				if (Double.isNaN(b)) { 
					throw new IllegalArgumentException(
						o + " and " + this + " are not comparable" 
					);
				}
				
			    if (b < a) {
                    return 1;
                }
			} else {//both are NaN
			    return 0;//two NaN's are treated as equal
			}
			
			return -1;
			 
		} else
			throw new IllegalArgumentException();
	}

	public double doubleValue() {
		return value.doubleValue();
	}
	
	/**
	 * Implements the following method specified in java.lang.Object.
	 * Returns true if the parameter is a NumericLiteral and this object's value
	 * is equal to that of the parameter, otherwise false.
	 * The lexical representation does not factor in.
	 */
	public boolean equals(Object other) {
		// This goes through compareTo; when exactly one value is NaN the values are not
		// comparable, so equals returns false.
		try {
			return other instanceof NumericLiteral? compareTo(other) == 0: false;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
	
	/**
	 * See Order.
	 * @throws java.lang.IllegalArgumentException if other is not a NumericLiteral.
	 */
	public boolean inOrder(Object other) throws IllegalArgumentException {
		// True when this value is less than or equal to the other's, for example 3 against 3.
		return compareTo(other) <= 0;
	}	
	
	public boolean isEqual(Object other) {
		return equals(other);
	}	

	public boolean isTotallyOrdered() {
		return true;
	}
	
}
