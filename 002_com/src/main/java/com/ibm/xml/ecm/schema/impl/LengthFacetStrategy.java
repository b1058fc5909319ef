/*
 * Serves as the shared base for length facet strategies, whose facet values are non-negative
 * BigIntegers. Each value is read from a facet's stored object or parsed from its first string.
 * getValue feeds the ordering, equality and cross-facet checks, and subclasses supply validate to
 * test a value against the facet.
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

/**
 * Length Facet Strategy
 *
 */

abstract class LengthFacetStrategy extends FacetStrategy {
	public static final String copyright =
			"Licensed Materials - Property of Example" +
			" (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved." +
			" US Government Users Restricted Rights - Use, duplication or disclosure" +
			" restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Only facets of type code 7 are checked. Once the inherited checks pass, the other facet is
	 * judged by its type code. With reverse set, codes 10 and 11 are reported as mutually
	 * exclusive. Otherwise code 11 fails when this value is below the other and code 10 fails when
	 * it is above. Schema errors are swallowed and give null.
	 */
	SchemaException[] compatibleWithOtherFacet(final Type type, final Facet facet, final Facet otherFacet, final boolean reverse) {
		try {
			if (facet.getFacetType() != 7)
				return null;
			SchemaException[] fail = super.compatibleWithOtherFacet(type, facet, otherFacet, reverse);
			if (fail != null)
				return fail;
			switch(otherFacet.getFacetType()) {
				case 10 :
				case 11 :
					if (reverse)
						return new SchemaException[] { new MutuallyExclusiveFacetsException(type, facet, otherFacet, !reverse) };
					if (otherFacet.getFacetType() == 11) {
						if (((Comparable)getValue(facet)).compareTo(otherFacet.getValueAsObject()) < 0)
							return new SchemaException[] { new FacetConstraintException(type, facet, otherFacet, !reverse, "less than") };
					} else {
						if (((Comparable)getValue(facet)).compareTo(otherFacet.getValueAsObject()) > 0)
							return new SchemaException[] { new FacetConstraintException(type, facet, otherFacet, !reverse, "great than") };
					}
			}
		} catch (SchemaException e) {
			if (Debug.DEBUG) e.printStackTrace();
		}
		return null;
	}

	/**
	 * convertToAppropriatedObject
	 * @param valuesAsString java.lang.String[]
	 */
	Object convertToAppropriatedObject(final String[] valuesAsString) throws DatatypeFormatException {
		try {
			// Trims before parsing, so " 5 " gives 5, while "-1" and "abc" both raise
			// DatatypeFormatException against the nonNegativeInteger type.
			BigInteger datatype = new BigInteger(valuesAsString[0].trim());
			if (datatype.signum() < 0) throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("nonNegativeInteger"), valuesAsString[0], 7);
			return datatype;
		} catch (NumberFormatException e) {
			if(Debug.DEBUG) e.printStackTrace();
			throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("nonNegativeInteger"), valuesAsString[0], 7);									
		}
	}

	protected BigInteger getValue(final Facet facet) throws ClassCastException, DatatypeFormatException, InvalidStateException {
		BigInteger value = null;
		// A FacetImpl's stored object is used when present. Otherwise, or when that object is
		// null, the strings are parsed again.
		if (facet instanceof FacetImpl) {
			FacetImpl impl = (FacetImpl)facet;
			value = (BigInteger)impl.getValueAsObject();
		}
		if (value == null)
			value = (BigInteger)convertToAppropriatedObject(facet.getValuesAsString());
		return value;
	}

	/**
	 * inOrder
	 */
	boolean inOrder(final Facet facetA, final Facet facetB) {
		try {
			if (facetA == null || facetB == null) return false;
			BigInteger aVal = getValue(facetA);
			BigInteger bVal = getValue(facetB);
			// A compareTo result below 1 means less than or equal: 3 and 5 give true, 5 and 5 give
			// true, and 6 and 5 give false. Any failure to read a value gives false.
			return aVal.compareTo(bVal) < 1;
		} catch (InvalidStateException e) {
			if (Debug.DEBUG) e.printStackTrace();
			return false;
		} catch (DatatypeFormatException e) {
			if(Debug.DEBUG) e.printStackTrace();
			return false;					
		} catch (ClassCastException e) {
			if(Debug.DEBUG) e.printStackTrace();
			return false;					
		} catch (NullPointerException e) {
			if(Debug.DEBUG) e.printStackTrace();
			return false;					
		}
	}

	/**
	 * isEqual
	 */
	boolean isEqual(final Facet root, final Facet derived) {
		try {
			if (root == null || derived == null) return false;
			// The values are compared as numbers, so "05" and "5" are equal.
			return getValue(root).equals(getValue(derived));
		} catch (InvalidStateException e) {
			if (Debug.DEBUG) e.printStackTrace();
			return false;
		} catch (DatatypeFormatException e) {
			if(Debug.DEBUG) e.printStackTrace();
			return false;					
		} catch (ClassCastException e) {
			if(Debug.DEBUG) e.printStackTrace();
			return false;					
		} catch (NullPointerException e) {
			if(Debug.DEBUG) e.printStackTrace();
			return false;					
		}
	}
	
	/**
	 * validate
	 */
	abstract boolean validate(final Facet facet, final String value);
}
