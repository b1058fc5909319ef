/*
 * Reports two facets of a type that break a required relationship between them, naming that
 * relationship with a string. Both facets go to IncompatibleFacetException and are read back as
 * facet A and facet B.
 */
package com.ibm.xml.ecm.schema;

/**
 * The exception that occurs when two facets violate a constraint on their relationship.
 */
public class FacetConstraintException extends IncompatibleFacetException {
	public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 " + "   All Rights Reserved. US Government Users Restricted Rights" + " - Use, duplication or disclosure restricted by GSA ADP Schedule" + " Contract with IBM Corp.";
	/**
	 * These strings are stored as given and returned unchanged by getRelationShipBetweenFacets;
	 * the constructor does not check that one of them was passed.
	 */
	public static final String GT = "great than";
	public static final String LT = "less than";
	public static final String GT_OR_EQ = "great than or equal";
	public static final String LT_OR_EQ = "less than or equal";
	public static final String EQ = "equal";
	public static final String NOTCOMP = "not comparable with";
	public static final String OTHER = "incompatible with";
	private String relationshipCode;
	public FacetConstraintException(Type type, Facet fa, Facet fb, boolean incompatibleWithAncestor, String relationShip) {
		super(type, fa, fb, incompatibleWithAncestor);
		// Both facets must be non-null, while relationShip is not checked and may be null.
		if (fa == null || fb == null)
			throw new NullPointerException();
		relationshipCode = relationShip;
	}
	public Facet getFacetA() {
		return getFacet();
	}
	public Facet getFacetB() {
		return getIncompatibleFacet();
	}
	public String getRelationShipBetweenFacets() {
		return relationshipCode;
	}
}
