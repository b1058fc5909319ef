package com.ibm.xml.ecm.schema;

/**
 * This class is to represent the exception that occurs when the value of an enumeration facet 
 * of a (user-defined) datatype is not within the allowed range of values given by a
 * minimum or maximum facet of the same type.
 */
public class EnumerationFacetValueOutOfBoundsException extends IncompatibleFacetException {
	 public static final String copyright =
       "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 "
					+ "   All Rights Reserved. US Government Users Restricted Rights"
					+ " - Use, duplication or disclosure restricted by GSA ADP Schedule"
					+ " Contract with IBM Corp.";
	/**
	 * One of the two facets must be an enumeration facet (type 6), in either argument position.
	 * The check runs only after super has stored both facets.
	 */
	public EnumerationFacetValueOutOfBoundsException(Type type, Facet enumeration, Facet minmax, boolean incompatibleWithAncestor) {
		super(type, enumeration, minmax, incompatibleWithAncestor);
		// 6 is the facet type of an enumeration facet
		if (enumeration.getFacetType() != 6 && minmax.getFacetType() != 6) 
			throw new IllegalArgumentException();
	}
	public String getMessage() {
		StringBuffer sb = new StringBuffer();		
		// Works out which facet is the enumeration, whatever the constructor order was. If both
		// are type 6, getFacet() is treated as the enumeration.
		Facet enumeration = (getFacet().getFacetType() == 6) ? getFacet() : getIncompatibleFacet();
		Facet minmax = (getFacet().getFacetType() == 6) ? getIncompatibleFacet() : getFacet();
		sb.append("The value of the facet " + enumeration + " is out of the range specified by " + minmax + ". ");
		// The second sentence names the ancestor only when the clash is inherited.
		if (isIncompatibleWithAncestor())
			sb.append(getType() + " defines " + getFacet() + " and one of its ancestors, "+ getAncestorWithIncompatibleFacet() +
		              ", defines " +getIncompatibleFacet() + ". ");
		else 
			sb.append(getType() + " defines " + getFacet() + " and " +  getIncompatibleFacet());
		
		
		return sb.toString();

	}
}
