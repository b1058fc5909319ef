/*
 * Shared base for minimum-length facets of type 11, whose value is a non-negative BigInteger;
 * subclasses supply validate with their own measure of length. compatibleWithOtherFacet first
 * takes any result from FacetStrategy, then checks facets of types 7 and 10 against this one.
 * getValue reads a FacetImpl's stored object and falls back to parsing the facet's strings with
 * convertToAppropriatedObject. inOrder and isEqual compare those values and answer false on any
 * failure.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.FacetConstraintException;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.MutuallyExclusiveFacetsException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;

import java.math.BigInteger;

abstract class MinLengthFacetStrategy extends FacetStrategy {
	/**
	 * Returns null unless thisFacet has type 11, and returns the superclass's exceptions unchanged
	 * when there are any, so the checks below run only when the inherited ones pass. Read or cast
	 * failures give null.
	 */
	SchemaException[] compatibleWithOtherFacet(Type type, Facet thisFacet, Facet thatFacet, boolean log) {
		if (thisFacet.getFacetType() != 11)
			return null;

		SchemaException[] exceptions = super.compatibleWithOtherFacet(type, thisFacet, thatFacet, log);
		if (exceptions != null)
			return exceptions;

		try {
			switch (thatFacet.getFacetType()) {
			case 7 :
				// With log set, any type-7 facet is reported as mutually exclusive without
				// comparing values. Otherwise an error is raised when this value is greater than
				// that one, for example 5 against 3.
				if(log)
					return new SchemaException[]{new MutuallyExclusiveFacetsException(type, thisFacet, thatFacet, !log)};
				if(((Comparable)getValue(thisFacet)).compareTo(thatFacet.getValueAsObject()) > 0){
					return new SchemaException[]{new FacetConstraintException(type, thisFacet, thatFacet, !log, "great than")};
				}
				break;
			case 10:
				Comparable value1 = (Comparable) thisFacet.getValueAsObject();
				Comparable value2 = (Comparable) thatFacet.getValueAsObject();
				// For BigInteger values compareTo returns -1, 0 or 1, so >= 1 means strictly
				// greater: 5 against 3 fails, while 3 against 3 passes. A null value on either
				// side skips the check.
				if(value1 != null && value2 != null && value1.compareTo(value2) >= 1)
					return new SchemaException[]{new FacetConstraintException(type, thisFacet, thatFacet, !log, "great than")};
				break;
			}
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG)
				e.printStackTrace(System.err);
		} catch (InvalidStateException e) {
			if (Debug.DEBUG)
				e.printStackTrace(System.err);
		} catch (ClassCastException e) {
			if (Debug.DEBUG)
				e.printStackTrace(System.err);
		}
		return null;
	}

	/**
	 * Only the first string is read, after trimming. " 7 " gives 7, while "-1" or "abc" throws
	 * DatatypeFormatException naming the nonNegativeInteger datatype and facet type 11.
	 */
	Object convertToAppropriatedObject(String[] values) throws DatatypeFormatException {
		try {
			BigInteger bignum = new BigInteger(values[0].trim());
			if (bignum.signum() < 0) {
				throw new DatatypeFormatException(
					BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("nonNegativeInteger"),
					values[0],
					11);
			}
			return bignum;
		} catch (NumberFormatException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
			throw new DatatypeFormatException(
				BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("nonNegativeInteger"),
				values[0],
				11);
		}
	}
	abstract boolean validate(Facet facet, String string);

	protected BigInteger getValue(Facet thisFacet)
		throws ClassCastException, DatatypeFormatException, InvalidStateException {
		BigInteger value = null;
		// A FacetImpl whose stored object is null, or any other Facet, has its value parsed from
		// its strings on every call.
		if (thisFacet instanceof FacetImpl)
			value = (BigInteger) ((FacetImpl) thisFacet).getValueAsObject();
		if (value == null)
			value = (BigInteger) convertToAppropriatedObject(thisFacet.getValuesAsString());
		return value;
	}

	boolean inOrder(Facet thisFacet, Facet thatFacet) {
		try {
			if (thisFacet == null || thatFacet == null)
				return false;
			
			// True when this facet's value is at least the other's: 4 against 4 and 5 against 4
			// are true, and 3 against 4 is false.
			return getValue(thisFacet).compareTo(getValue(thatFacet)) >= 0;
		} catch (InvalidStateException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (ClassCastException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (NullPointerException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		}
		return false;
	}
	
	boolean isEqual(Facet thisFacet, Facet thatFacet) {
		try {
			if (thisFacet == null || thatFacet == null)
				return false;
			// BigInteger.equals compares numeric value, so "7" and "07" both parse to 7 and are
			// equal.
			return getValue(thisFacet).equals(getValue(thatFacet));
		} catch (InvalidStateException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (ClassCastException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (NullPointerException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		}
		return false;
	}
	
}
