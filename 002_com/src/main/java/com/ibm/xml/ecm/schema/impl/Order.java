package com.ibm.xml.ecm.schema.impl;

/**
 * An interface that is implemented by objects whose types have an order
 * defined.
 *
 */
public interface Order extends Cloneable {
	
	public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/** 
	 * @see java.lang.Object#clone()
	 */
	public Object clone();

	/**
	 * For use in implementations of inOrder and isEqual.
	 * @param o some Object.
	 * @param pair a two element array.
	 */
	public boolean isComparable(Object o, boolean[] pair);

	/**
	 * @param other some Object which must be in some precursor relation
	 * to this instance.
	 * @throws java.lang.IllegalArgumentException if other is not a subtype of the Order
	 * subtype whose instance this is.
	 */
	public boolean inOrder(Object other) throws IllegalArgumentException;
	
	/**
     * Compares this object's value to some other object.
     * @param other
	 * @throws java.lang.IllegalArgumentException if other is not the
	 * ancestor of the type-instance of this object
     * @return a boolean indicating if the parameter has the same type 
     * and value as that this is an instance of.
     * @see java.lang.Object#equals(Object)
     */
	public boolean isEqual(Object other) throws IllegalArgumentException;

}
