/*
 * Checks a facet of type 2 that holds an Order value against other facets on the same type, and
 * tests instance values against it. compatibleWithOtherFacet reads both facets' values as Order
 * objects. It returns an array with one SchemaException when it finds a conflict, or null when
 * nothing conflicts or a value cannot be read. inOrder, isEqual and validate compare values the
 * same way and turn any failure into false. Ordering is decided only by Order.isComparable,
 * isEqual and inOrder, and the inherited next supplies the value that is checked against a fixed
 * facet of type 4.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.FacetConstraintException;
import com.ibm.xml.ecm.schema.FixedBasetypeExclusiveInclusiveFacetException;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.MutuallyExclusiveFacetsException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;

class MinInclusiveFacetStrategy extends OrderFacetStrategy {
	protected BuiltInDatatypeDef builtInDatatype;

	MinInclusiveFacetStrategy(BuiltInDatatypeDef builtInDatatype) {
		super(builtInDatatype);
	}
	
	/**
	 * Returns null at once unless thisFacet has type 2, and the log flag reaches each exception
	 * negated. Facet types 1, 3 and 4 first pass a shared comparability check and then a rule for
	 * their own type; type 6 goes to the inherited compatibleWithEnumFacet. Any other type, and
	 * any DatatypeFormatException, InvalidStateException, SchemaException or ClassCastException,
	 * ends in null, the same result as no conflict.
	 */
	SchemaException[]	compatibleWithOtherFacet(
		Type type, Facet thisFacet,
		Facet thatFacet, boolean log) {

		if (thisFacet.getFacetType() != 2)
			return null;
		try {
			switch (thatFacet.getFacetType()) {
				case 1 :
				case 3 :
				case 4 :
					Order thisValue = (Order) thisFacet.getValueAsObject();
					Order thatValue = (Order) thatFacet.getValueAsObject();
					if (thisValue != null & thatValue != null) {
						// isComparable may write into this one-element array, but only its boolean
						// return decides the result here.
						boolean[] string_compare = new boolean[1];
						if (!thisValue.isComparable(thatValue, string_compare)) {
							return new SchemaException[]{
								new FacetConstraintException(
									type,
									thisFacet,
									thatFacet,
									log == false,
									"not comparable with")};
						}
					}
			}
			switch (thatFacet.getFacetType()) {
				case 1 :
					{
						Order thisValue = (Order) thisFacet.getValueAsObject();
						Order thatValue = (Order) thatFacet.getValueAsObject();
						if ((thisValue != null) & (thatValue != null)) {
							// By precedence this reads: not comparable, or (not equal and
							// thatValue.inOrder(thisValue)). Equal values therefore always pass
							// this rule.
							if (!thisValue.isComparable(thatValue, null)
								|| !thatValue.isEqual(thisValue)
									&& thatValue.inOrder(thisValue)) {
								return new SchemaException[]{
									new FacetConstraintException(
										type,
										thisFacet,
										thatFacet,
										log == false,
										"great than or equal")};
							}
						}
					}
					break;
				case 3 :
					{
						Order thisValue = (Order) thisFacet.getValueAsObject();
						Order thatValue = (Order) thatFacet.getValueAsObject();
						// Because & binds tighter than &&, both values must be non-null before the
						// test. Then incomparable values, or thatValue.inOrder(thisValue), raise
						// the error; unlike type 1, equal values are not exempted here.
						if ((thisValue != null)
							& (thatValue != null)
							&& (!thisValue.isComparable(thatValue, null)
								|| (thatValue.inOrder(thisValue)))) {
							return new SchemaException[]{
								new FacetConstraintException(
									type,
									thisFacet,
									thatFacet,
									!log,
									"less than or equal")};
						}
					}
					break;
				case 4 :
					// only facets coming from different parents can be combined
					if (thisFacet.getParent() != null && thatFacet.getParent() != null && thisFacet.getParent() != thatFacet.getParent()) {
						Order thisValue = (Order) thisFacet.getValueAsObject();
						Order thatValue = (Order) thatFacet.getValueAsObject();
						if (thisValue == null || thatValue == null) {
							break;
						}
						
						// Against a fixed type-4 facet, thisValue must equal next(type, thatValue)
						// exactly. A null next gives the exception with no value text, and a
						// different value gives it with next's text.
						if (thatFacet.isFixed()) {
							Order next = next(type, thatValue);
							if (next == null) {
								return new SchemaException[]{new FixedBasetypeExclusiveInclusiveFacetException(type, thisFacet, thatFacet, !log, null)};
							}
							if (!thisValue.isEqual(next)) {
								return new SchemaException[]{new FixedBasetypeExclusiveInclusiveFacetException(type, thisFacet, thatFacet, !log, next.toString())};
							}
							break;
						}

						// For a type-4 facet that is not fixed, incomparable values, equal values
						// and values for which thatValue.inOrder(thisValue) is false are all
						// rejected.
						if (!thatValue.isComparable(thisValue, null)
							|| thisValue.isEqual(thatValue)
							|| !thatValue.inOrder(thisValue)) {
							return new SchemaException[]{
								new FacetConstraintException(
									type,
									thisFacet,
									thatFacet,
									log == false,
									"great than or equal")};
						}
						break;
					}
					else {
						// Reached when either parent is null or when both facets share one parent.
						return new SchemaException[]{
							new MutuallyExclusiveFacetsException(
								type,
								thisFacet,
								thatFacet,
								!log)};
					}
				case 6 :
						return compatibleWithEnumFacet(type, thisFacet, thatFacet, log);
			}
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG)
				e.printStackTrace(System.err);
		} catch (InvalidStateException e) {
			if (Debug.DEBUG)
				e.printStackTrace(System.err);
		} catch (SchemaException e) {
			if (Debug.DEBUG)
				e.printStackTrace(System.err);
		} catch (ClassCastException e) {
			if (Debug.DEBUG)
				e.printStackTrace(System.err);
		}
		return null;
	}
	/**
	 * The same type code that compatibleWithOtherFacet requires of thisFacet.
	 */
	protected int getFacetType() {
		return 2;
	}
	/**
	 * The ordering comes from thatValue.inOrder(thisValue). Values that are not
	 * comparable, null facets and failures give false.
	 */
	boolean inOrder(Facet thisFacet, Facet thatFacet) {
		if (thisFacet == null || thatFacet == null)
			return false;

		try {
			Order thisValue = getValue(thisFacet);
			Order thatValue = getValue(thatFacet);
			// Incomparable values skip this return and fall through to false.
			if (thatValue.isComparable(thisValue, null))
				return thatValue.inOrder(thisValue);
		} catch (InvalidStateException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (ClassCastException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		}
		return false;
	}
	/**
	 * Null facets and read failures give false, and no comparability check is made before isEqual
	 * is called.
	 */
	boolean isEqual(Facet thisFacet, Facet thatFacet) {
		if (thisFacet == null || thatFacet == null)
			return false;

		try {
			Order thisValue = getValue(thisFacet);
			Order thatValue = getValue(thatFacet);
			return thisValue.isEqual(thatValue);
		} catch (InvalidStateException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (ClassCastException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		}
		return false;
	}
	/**
	 * Unlike inOrder(Facet, Facet), the facet's own value is the receiver. The result is
	 * thisValue.inOrder(value) when the two are comparable, and false when they are not or when
	 * reading or comparing throws, including a NullPointerException.
	 */
	boolean validate(Facet facet, Order value) {
		try {
			Order thisValue = getValue(facet);
			if (thisValue.isComparable(value, null))
				return thisValue.inOrder(value);
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (NullPointerException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (InvalidStateException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (ClassCastException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		}
		return false;
	}
}
