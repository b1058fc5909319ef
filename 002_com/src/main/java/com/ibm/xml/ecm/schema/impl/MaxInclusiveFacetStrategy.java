/*
 * Checks an order-based bound facet of type 1 against other facets and tests values against it.
 * compatibleWithOtherFacet works in two passes: it first rejects other facets of type 2, 3 or 4
 * whose value is not comparable with this one, then applies a rule for each type and hands type 6
 * to compatibleWithEnumFacet. validate, inOrder and isEqual read facet values through getValue and
 * turn each caught exception into false, printing the stack trace only when Debug.DEBUG is set.
 * Each conflict check returns null when nothing conflicts, so callers treat null as compatible.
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

class MaxInclusiveFacetStrategy extends OrderFacetStrategy {
	protected BuiltInDatatypeDef builtInDatatype;

	MaxInclusiveFacetStrategy(BuiltInDatatypeDef builtInDatatype0) {
		super(builtInDatatype0);	
	}

	/**
	 * Type code this strategy answers for; compatibleWithOtherFacet tests thisFacet against the
	 * same code before doing anything.
	 */
	protected int getFacetType() {
		return 1;	
	}

	/**
	 * Returns a one-element array holding the first conflict found, or null; every exception is
	 * built with the negation of reverse as its direction flag.
	 */
	SchemaException[] compatibleWithOtherFacet(Type owner, Facet thisFacet, Facet otherFacet, boolean reverse) {
		// A facet of any other type is not this strategy's concern, so no conflict is reported.
		if (thisFacet.getFacetType() != 1) {
			return null;
		}

		try {
			switch (otherFacet.getFacetType()) {
			case 2:
			case 3:
			case 4:
				{
					Order value = (Order)thisFacet.getValueAsObject();
					Order otherValue = (Order)otherFacet.getValueAsObject();
					// One-slot out parameter for isComparable; its contents are not read
					// afterwards.
					boolean[] instant = new boolean[1];
					// Comparability is tested only when both values are present; a null value
					// skips this first pass.
					if (value != null & otherValue != null && value.isComparable(otherValue, instant) == false) {
						return new SchemaException[] {
							new FacetConstraintException(owner, thisFacet, otherFacet, reverse ? false : true, "not comparable with")
						};
					}
				}
				break;
			}
				
			switch (otherFacet.getFacetType()) {
			case 2:
				{
					Order value = (Order)thisFacet.getValueAsObject();
					Order otherValue = (Order)otherFacet.getValueAsObject();
					if (value != null && otherValue != null) {
						// Type 2: conflict when the values are incomparable, or when they differ
						// and value.inOrder(otherValue) is true; equal values pass.
						if (value.isComparable(otherValue, null) == false || value.isEqual(otherValue) == false && value.inOrder(otherValue) == true) {
							return new SchemaException[] {
								new FacetConstraintException(owner, thisFacet, otherFacet, reverse ? false : true, "less than") 
							};
						}
					}
				}
				break;
			case 3:
				// The type-3 rules run only when both facets have parents and those parents
				// differ; facets sharing a parent, or lacking one, are reported as mutually
				// exclusive.
				if (thisFacet.getParent() != null && otherFacet.getParent() != null && thisFacet.getParent() != otherFacet.getParent()) {
					Order value = (Order)thisFacet.getValueAsObject();
					Order otherValue = (Order)otherFacet.getValueAsObject();
					if (value != null && otherValue != null) {
						// A fixed other facet requires this value to equal previous(owner,
						// otherValue); a null previous is reported with no suggested value,
						// otherwise its toString is passed to the exception.
						if (otherFacet.isFixed() == true) {
							Order oprevious = previous(owner, otherValue);
							if (oprevious == null) {
								return new SchemaException[] {
									new FixedBasetypeExclusiveInclusiveFacetException(owner, thisFacet, otherFacet, reverse ? false : true, null)
								};
							} else if (value.isEqual(oprevious) == false) {
								return new SchemaException[] {
									new FixedBasetypeExclusiveInclusiveFacetException(owner, thisFacet, otherFacet, reverse ? false : true, oprevious.toString())
								};
							}
						} else if (value.isComparable(otherValue, null) == false || value.isEqual(otherValue) == true || value.inOrder(otherValue) == false) {
							return new SchemaException[] {
								new FacetConstraintException(owner, thisFacet, otherFacet, reverse ? false : true, "less than") 
							};
						}
					}
				} else {
					return new SchemaException[] {
						new MutuallyExclusiveFacetsException(owner, thisFacet, otherFacet, reverse ? false : true)
					};
				}
				break;
			case 4:
				{
					Order value = (Order)thisFacet.getValueAsObject();
					Order otherValue = (Order)otherFacet.getValueAsObject();
					if (value != null && otherValue != null) {
						// Type 4: conflict when the values are incomparable or
						// value.inOrder(otherValue) is true.
						if (value.isComparable(otherValue, null) == false || value.inOrder(otherValue) == true) {
							return new SchemaException[] {
								new FacetConstraintException(owner, thisFacet, otherFacet, reverse ? false : true, "less than or equal")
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

	/**
	 * Accepts value when it is comparable with the facet's bound and value.inOrder(bound) holds;
	 * an incomparable value, a null value (NullPointerException) or a failure reading the bound
	 * gives false.
	 */
	boolean validate(Facet facet, Order value) {
		try {
			Order seed = getValue(facet);
			return value.isComparable(seed, null) ? value.inOrder(seed) : false;
		} catch (InvalidStateException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (NullPointerException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (ClassCastException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		}
		return false;
	}

	/**
	 * Null facets are never in order.
	 */
	boolean inOrder(Facet thisFacet, Facet otherFacet) {
		if (thisFacet == null || otherFacet == null) {
			return false;
		}
		try {
			Order thisOrder = getValue(thisFacet);
			Order otherOrder = getValue(otherFacet);
			// The result is an ordering test of the two values, made only when isComparable
			// reports them comparable.
			if (thisOrder.isComparable(otherOrder, null)) {
				return thisOrder.inOrder(otherOrder);
			} else {
				return false;
			}
		} catch (InvalidStateException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (ClassCastException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		}
		return false;
	}

	/**
	 * Compares the two facets' values with Order.isEqual; null facets or a failure reading either
	 * value give false.
	 */
	boolean isEqual(Facet facet, Facet bound) {
		if (facet == null || bound == null) {
			return false;
		}
		try {
			Order value = getValue(facet);
			Order seed = getValue(bound);
			return value.isEqual(seed);
		} catch (InvalidStateException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (ClassCastException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		}
		return false;
	}
}
