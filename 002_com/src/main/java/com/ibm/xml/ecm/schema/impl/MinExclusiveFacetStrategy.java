/*
 * Handles an order-based bound facet of type 4, reusing the MinInclusiveFacetStrategy construction
 * and overriding the type code, the conflict checks and validation. compatibleWithOtherFacet first
 * rejects facets of type 1, 2 or 3 whose values are incomparable, then applies a rule for each
 * type and delegates type 6 to compatibleWithEnumFacet. validate accepts a value only when the
 * bound is comparable with it, ordered before it and not equal to it. Each caught exception turns
 * into null or false, with the stack trace printed only under Debug.DEBUG.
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

class MinExclusiveFacetStrategy extends MinInclusiveFacetStrategy { 
	MinExclusiveFacetStrategy(BuiltInDatatypeDef builtInDatatype0) {
		super(builtInDatatype0);	
	}

	/**
	 * Type code that thisFacet must carry at the start of compatibleWithOtherFacet.
	 */
	protected int getFacetType() {
		return 4;	
	}

	/**
	 * Returns a one-element array with the first conflict, or null when there is none or a check
	 * throws; exceptions carry the negation of reverse as their direction flag.
	 */
	SchemaException[] compatibleWithOtherFacet(Type owner, Facet thisFacet, Facet otherFacet, boolean reverse) {
		if (thisFacet.getFacetType() != 4) {
			return null;
		}
		
		try {
			switch (otherFacet.getFacetType()) {
			case 1:
			case 2:
			case 3:
				{
					Order value = (Order)thisFacet.getValueAsObject();
					Order otherValue = (Order)otherFacet.getValueAsObject();
					boolean[] instant = new boolean[1];
					// Comparability is tested only when both values are non-null.
					if (value != null & otherValue != null && value.isComparable(otherValue, instant) == false) {
						return new SchemaException[] {
							new FacetConstraintException(owner, thisFacet, otherFacet, reverse ? false : true, "not comparable with")
						};
					}
				}
				break;
			}
			switch (otherFacet.getFacetType()) {
			case 1:
				{
					Order value = (Order)thisFacet.getValueAsObject();
					Order otherValue = (Order)otherFacet.getValueAsObject();
					if (value != null && otherValue != null) {
						// Type 1: conflict when the values are incomparable or
						// otherValue.inOrder(value) is true.
						if (value.isComparable(otherValue, null) == false || otherValue.inOrder(value) == true) {
							return new SchemaException[] {
								new FacetConstraintException(owner, thisFacet, otherFacet, reverse ? false : true, "less than or equal") 
							};
						}
					}
				}
				break;
			case 2:
				// Facets that share a parent or lack one are reported as mutually exclusive; the
				// ordering rules run only across different parents.
				if (thisFacet.getParent() != null && otherFacet.getParent() != null && thisFacet.getParent() != otherFacet.getParent()) {
					Order value = (Order)thisFacet.getValueAsObject();
					Order otherValue = (Order)otherFacet.getValueAsObject();
					if (value != null && otherValue != null) {
						// previous is computed before the fixed test because both the fixed and
						// the non-fixed branch use it.
						Order oprevious = previous(owner, otherValue);
						// A fixed other facet requires this value to equal previous(owner,
						// otherValue); a null previous is reported with no suggested value.
						if (otherFacet.isFixed() == true) {
							if (oprevious == null) {
								return new SchemaException[] {
									new FixedBasetypeExclusiveInclusiveFacetException(owner, thisFacet, otherFacet, reverse ? false : true, null)
								};
							} else if (value.isEqual(oprevious) == false) {
								return new SchemaException[] {
									new FixedBasetypeExclusiveInclusiveFacetException(owner, thisFacet, otherFacet, reverse ? false : true, oprevious.toString())
								};
							}
						} else if ((otherValue.isComparable(value, null) == false || otherValue.inOrder(value) == false) && (oprevious == null || oprevious.isEqual(value) == false)) {
							return new SchemaException[] {
								new FacetConstraintException(owner, thisFacet, otherFacet, reverse ? false : true, "great than or equal") 
							};
						}
					}
				} else {
					return new SchemaException[] {
						new MutuallyExclusiveFacetsException(owner, thisFacet, otherFacet, reverse ? false : true)
					};
				}
				break;
			case 3:
				{
					Order value = (Order)thisFacet.getValueAsObject();
					Order otherValue = (Order)otherFacet.getValueAsObject();
					if (value != null && otherValue != null) {
						// Type 3: conflict when the values are incomparable, or when
						// otherValue.inOrder(value) is true and the two differ; equal values pass.
						if (value.isComparable(otherValue, null) == false || otherValue.isEqual(value) == false && otherValue.inOrder(value) == true) {
							return new SchemaException[] {
								new FacetConstraintException(owner, thisFacet, otherFacet, reverse ? false : true, "great than or equal") 
							};
						}
					}
				}
				break;
			case 6:
				return compatibleWithEnumFacet(owner, thisFacet, otherFacet, reverse);
			}
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG) { e.printStackTrace(System.err); }
		} catch (InvalidStateException e) {
			if (Debug.DEBUG) { e.printStackTrace(System.err); }
		} catch (SchemaException e) {
			if (Debug.DEBUG) { e.printStackTrace(System.err); }
		} catch (ClassCastException e) {
			if (Debug.DEBUG) { e.printStackTrace(System.err); }
		}
		
		return null;
	}

	boolean validate(Facet facet, Order value) {
		try {
			Order seed = getValue(facet);
			// The bound must be comparable with value, seed.inOrder(value) must hold and the two
			// must differ, so a value equal to the bound is rejected.
			return seed.isComparable(value, null) ? seed.inOrder(value) && seed.isEqual(value) == false : false;
		} catch (InvalidStateException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (NullPointerException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (ClassCastException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		}
		// Reached after a caught exception, including NullPointerException from a null value or
		// bound.
		return false;
	}
}
