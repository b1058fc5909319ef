package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;

/**
 * Superclass for several literal value implementations of the different data types.
 */
public abstract class LiteralValueImpl {
	public final static String copyright =
		"Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	public final static int INTEGER_LITERAL = 0;
	public final static int FLOAT_LITERAL = 1;
	public final static int DOUBLE_LITERAL = 2;
	public final static int STRING_LITERAL = 3;
	public final static int URI_LITERAL = 4;

	/**
	 * Creates a LiteralValueImpl with a value provided as literal.
	 * @param literal the value of this object.
	 */
	public LiteralValueImpl(String literal) throws DatatypeFormatException {
		// conversion() is abstract and runs inside this constructor. It therefore runs before the
		// subclass's own field initializers, and a field it assigns that also has an initializer
		// is overwritten afterwards.
		conversion(literal);
	}

	/**
	 * Creates a literal value without one. Then the <code>setValue()</code> must be used, too.
	 * @see #setValue(java.lang.String)
	 */
	public LiteralValueImpl() {
	}

	/**
	 * Clones the literal.
	 */
	public abstract Object clone();

	/**
	 * Tries to validate a literal and to convert it to types livable.
	 */
	protected abstract void conversion(String literal) throws DatatypeFormatException;

	/**
	 * Gets the value encapsulated in this object.
	 * @return value in object shape.
	 */
	public abstract Object getValue();

	/**
	 * Compares the value to the one provided by the argument.
	 */
	public abstract boolean inOrder(Object obj) throws IllegalArgumentException;

	/**
	 * answers <code>true</code>, if datatype can be ordered with value of passed value/literal.
	 * @param value a value of the same data type as this one.
	 * @param isSmaller if a boolean array of at least length 1 is passed, its first element is set to the result of <code>inOrder(value)</code>.
	 * @return <code>true</code> if comparable.
	 */
	public boolean isComparable(Object value, boolean[] isSmaller) {

		// Comparability means exactly the same class name, not instanceof. A subclass instance or
		// a value of another literal type is never comparable.
		if (value != null
			&& value.getClass() != null
			&& value.getClass().getName() != null
			&& getClass() != null
			&& getClass().getName() != null
			&& getClass().getName().equals(value.getClass().getName())) {
			// A null array only asks about comparability, and inOrder is not called. An empty
			// array throws ArrayIndexOutOfBoundsException. An IllegalArgumentException from
			// inOrder propagates.
			if (isSmaller == null)
				return true;

			isSmaller[0] = inOrder(value);
			return true;
		} else
			return false;
	}

	/**
	 * Answers if this value can be ordered with any other of the same kind.
	 * @return <code>true</code> if it is for sure comparable with other instances.
	 */
	public abstract boolean isTotallyOrdered();

	/**
	 * Returns, if it exists, the a LiteralValueImpl of the same datatype for the value next larger than the value hold by this instance.
	 * @return
	 * 		<code>LiteralValueImpl</code>
	 			the correct LiteralValueImpl next larger than this one's. 
	 * 		<code>null</code> if this value is already the greatest possible one with respect to the data type.
	 */
	public LiteralValueImpl next() {
		// The base implementation always returns null, which callers read as "already the greatest
		// value".
		return null;
	}

	/**
	 * @return LiteralValueImpl
	 * 		the correct LiteralValueImpl next smaller than this one's. 
	 * 		null if this value is already the smallest possible one with respect to the data type.
	 */
	public LiteralValueImpl previous() {
		// The base implementation always returns null, read as "already the smallest value".
		return null;
	}

	/**
	 * Sets the internal value again from a literal.
	 * This is needed if this object is created by the default constructor.
	 * @param literal the literal string.
	 */
	public void setValue(String literal) throws DatatypeFormatException {
		// Needed after the no-argument constructor, which sets no value. A failed conversion
		// throws DatatypeFormatException.
		conversion(literal);
	}

}
