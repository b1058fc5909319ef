/*
 * Shared base for length-limit facets of type 10 whose bound is a non-negative BigInteger.
 * compatibleWithOtherFacet first defers to the superclass and returns its conflicts if there are
 * any, then checks the bound against facets of type 7 and 11. getValue, isEqual and inOrder give
 * subclasses a common numeric view of the bound, and getValue prefers an already parsed value
 * before falling back to convertToAppropriatedObject.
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

//
// Facet strategy that corresponds to the maxLength, length.  Subclasses
// should override validate(Facet, String) methods in order to handle literal
// string appropriately.
//
abstract class MaxLengthFacetStrategy extends FacetStrategy {
	/**
	 * Runs only for type-10 facets, and superclass conflicts take priority over the checks made
	 * here.
	 */
	SchemaException[] compatibleWithOtherFacet(Type owner, Facet thisFacet, Facet otherFacet, boolean reverse) {
		if (thisFacet.getFacetType() != 10) {
			return null;
		}
		SchemaException[] exceptions = super.compatibleWithOtherFacet(owner, thisFacet, otherFacet, reverse);

		if (exceptions != null) {
			return exceptions;
		}
		
		try {
			switch (otherFacet.getFacetType()) {
			case 7:
				// Type 7: when reverse is true the pair is reported as mutually exclusive
				// outright; otherwise this bound must not be below the other value.
				if (reverse == true) {
					return new SchemaException[] { new MutuallyExclusiveFacetsException(owner, thisFacet, otherFacet, reverse ? false : true) };
				} else {
					// Example: a bound of 3 against another value of 5 gives compareTo -1, so a
					// "less than" conflict is returned; 5 against 5 passes.
					if (((Comparable)getValue(thisFacet)).compareTo(otherFacet.getValueAsObject()) < 0) {
						return new SchemaException[] { new FacetConstraintException(owner, thisFacet, otherFacet, reverse ? false : true, "less than") };
					}
				}
				break;
			case 11:
				{	
					Comparable value = (Comparable)thisFacet.getValueAsObject(); 
					Comparable otherValue = (Comparable)otherFacet.getValueAsObject();
					// Type 11: checked only when both values are present; this value below the
					// other is a conflict, and equal values pass.
					if (value != null && otherValue != null) {
						if (value.compareTo(otherValue) <= -1) {
							return new SchemaException[] { new FacetConstraintException(owner, thisFacet, otherFacet, reverse ? false : true, "less than") };
						}
					}
				}
				break;
			}
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG) { e.printStackTrace(System.err); }
		} catch (InvalidStateException e) {
			if (Debug.DEBUG) { e.printStackTrace(System.err); }
		} catch (ClassCastException e) {
			if (Debug.DEBUG) { e.printStackTrace(System.err); }
		}
		
		return null;
	}

	abstract boolean validate(Facet facet, String literal);

	boolean isEqual(Facet facet, Facet other) {
		try {
			if (facet != null && other != null) {
				// getValue casts both values to BigInteger, so equals compares numbers; a value of
				// another type throws ClassCastException and yields false.
				return getValue(facet).equals(getValue(other));
			}
		} catch (InvalidStateException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (ClassCastException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (NullPointerException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		}
		return false;
	}

	boolean inOrder(Facet facet, Facet other) {
		try {
			if (facet != null && other != null) {
				// True when the first bound is at most the second: 3 and 5 gives true, 5 and 5
				// true, 5 and 3 false.
				return getValue(facet).compareTo(getValue(other)) <= 0;
			}
		} catch (InvalidStateException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (ClassCastException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (NullPointerException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		}
		return false;
	}

	/**
	 * Only the first string is parsed, after trimming; any further strings are ignored.
	 */
	Object convertToAppropriatedObject(String[] values) throws DatatypeFormatException {
		try {
			BigInteger result = new BigInteger(values[0].trim());
			// Negative numbers get the same DatatypeFormatException as unparseable text: "-1"
			// fails while " 0 " gives 0.
			if (result.signum() < 0) {
				throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("nonNegativeInteger"), values[0], 10);
			} else {
				return result;
			}
		} catch (NumberFormatException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
			// The NumberFormatException is translated so callers only ever see
			// DatatypeFormatException.
			throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("nonNegativeInteger"), values[0], 10); 
		}
	}

	protected BigInteger getValue(Facet facet) throws ClassCastException, DatatypeFormatException, InvalidStateException {
		// Use the parsed value of a FacetImpl when available; otherwise
		// convert the facet's string value.
		BigInteger number = null;
		if (facet instanceof FacetImpl) {
			FacetImpl facetImpl = (FacetImpl)facet;
			number = (BigInteger)facetImpl.getValueAsObject();
		}
		if (number == null) {
			number = (BigInteger)convertToAppropriatedObject(facet.getValuesAsString());
		}
		return number;
	}
}
