/*
 * Handles a facet whose value is a non-negative Integer bounding the scale of decimal literals.
 * convertToAppropriatedObject parses the first string value, getValue prefers a FacetImpl's stored
 * object and falls back to parsing, and inOrder, isEqual and validate all compare through
 * getValue. compatibleWithOtherFacet defers to the superclass first, then reports a conflict when
 * the other facet has type 8 and this value exceeds it. State, format, cast and null errors are
 * caught and become false or null, with a stack trace only when Debug.DEBUG is set.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.FacetConstraintException;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;

public class ScaleFacetStrategy extends FacetStrategy {
	SchemaException[] compatibleWithOtherFacet(
		Type localType,
		Facet myFacet,
		Facet otherFacet,
		boolean first) {
		// Only facets of type 9 are checked here; any other type returns null, meaning no
		// conflict.
		if (myFacet.getFacetType() != 9) {
			return null;
		}

		SchemaException[] result;

		result =
			super.compatibleWithOtherFacet(
				localType,
				myFacet,
				otherFacet,
				first);
		// A conflict found by the superclass is returned as is, skipping the type 8 comparison.
		if (result != null) {
			return result;
		}

		try {
			result = null;

			Integer myValue = (Integer) myFacet.getValueAsObject();
			switch (otherFacet.getFacetType()) {
				case 8 :
					{
						Comparable otherValue =
							(Comparable) otherFacet.getValueAsObject();
						// Integer.compareTo needs another Integer; any other value type throws
						// ClassCastException, caught below, so the method returns null. With this
						// value 5 and the other 3, compareTo gives a positive result and one
						// FacetConstraintException is built.
						if (myValue != null
							&& otherValue != null
							&& ((Comparable) myValue).compareTo(otherValue)
								> 0) {
							// The exception receives the inverse of first.
							result =
								new SchemaException[] {
									new FacetConstraintException(
										localType,
										myFacet,
										otherFacet,
										!first,
										"great than")};
						}
						break;
					}
				default :
					{
						break;
					}
			}
			return result;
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

	Object convertToAppropriatedObject(String[] values)
		throws DatatypeFormatException {
		// Only values[0] is read, and trimming lets " 4 " parse as 4; text that is not an integer
		// makes Integer.valueOf throw NumberFormatException.
		Integer value = Integer.valueOf(values[0].trim());
		// Zero passes; "-1" is rejected as not a nonNegativeInteger, with 9 as the facet type.
		if (value.intValue() < 0) {
			throw new DatatypeFormatException(
				BuiltInDatatypeFactory.getInstance().getBuiltInDatatype(
					"nonNegativeInteger"),
				values[0],
				9);
		}

		return value;
	}

	protected Integer getValue(Facet facet)
		throws
			ClassCastException,
			DatatypeFormatException,
			InvalidStateException {
		Integer value = null;
		if (facet instanceof FacetImpl) {
			value = (Integer) ((FacetImpl) facet).getValueAsObject();
		}
		// A facet that is not a FacetImpl, or one whose stored object is null, is parsed from its
		// string values instead.
		if (value == null) {
			value = (Integer) convertToAppropriatedObject(
				facet.getValuesAsString());
		}

		return value;
	}

	boolean inOrder(Facet left, Facet right) {
		try {
			if (left == null || right == null) {
				return false;
			}
			// Values 2 and 5 are in order; 5 and 2 are not, and equal values count as in order.
			return getValue(left).intValue() <= getValue(right).intValue();
		} catch (InvalidStateException ise) {
			if (Debug.DEBUG)
				ise.printStackTrace();
			return false;
		} catch (DatatypeFormatException dfe) {
			if (Debug.DEBUG)
				dfe.printStackTrace();
			return false;
		} catch (ClassCastException cce) {
			if (Debug.DEBUG)
				cce.printStackTrace();
			return false;
		} catch (NullPointerException npe) {
			if (Debug.DEBUG)
				npe.printStackTrace();
			return false;
		}
	}

	boolean isEqual(Facet left, Facet right) {
		try {
			if (left == null || right == null) {
				return false;
			}
			return getValue(left).intValue() == getValue(right).intValue();
		} catch (InvalidStateException ise) {
			if (Debug.DEBUG)
				ise.printStackTrace();
			return false;
		} catch (DatatypeFormatException dfe) {
			if (Debug.DEBUG)
				dfe.printStackTrace();
			return false;
		} catch (ClassCastException cce) {
			if (Debug.DEBUG)
				cce.printStackTrace();
			return false;
		} catch (NullPointerException npe) {
			if (Debug.DEBUG)
				npe.printStackTrace();
			return false;
		}
	}

	boolean validate(Facet facet, String literal) {
		try {
			if (facet == null || literal == null) {
				return false;
			}

			DecimalLiteral decLit = new DecimalLiteral(literal);
			// The literal passes when the scale DecimalLiteral computes is at most the facet
			// value; a literal that fails to parse, or a facet without a value, ends in a catch
			// and returns false.
			return decLit.getScale() <= getValue(facet).intValue();
		} catch (InvalidStateException ise) {
			if (Debug.DEBUG)
				ise.printStackTrace();
			return false;
		} catch (DatatypeFormatException dfe) {
			if (Debug.DEBUG)
				dfe.printStackTrace();
			return false;
		} catch (ClassCastException cce) {
			if (Debug.DEBUG)
				cce.printStackTrace();
			return false;
		} catch (NullPointerException npe) {
			if (Debug.DEBUG)
				npe.printStackTrace();
			return false;
		}
	}
}
