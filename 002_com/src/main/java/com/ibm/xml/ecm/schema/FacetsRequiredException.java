/*
 * Reports that a global element declaration or a type lacks facets it requires, holding the
 * required facets as int codes and turning each into a facet name for the message.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.sketch.parser.SchemaTags;

/**
 * This exception occurs when some required facets are missing
 * from a type or a global element declaration.
 *
 * @see com.ibm.xml.ecm.schema.DerivationMethodException
 */
public class FacetsRequiredException extends RefinementException {
	public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 " + "   All Rights Reserved. US Government Users Restricted Rights" + " - Use, duplication or disclosure restricted by GSA ADP Schedule" + " Contract with IBM Corp.";
	private int[] requiredFacets;
	public FacetsRequiredException(GlobalElementDecl ged, int[] requiredFacets) {
		super(ged);
		this.requiredFacets = requiredFacets;

	}
	public FacetsRequiredException(Type type, int[] requiredFacets) {
		super(type);
		this.requiredFacets = requiredFacets;
	}
	public String getMessage() {
		StringBuffer sb = new StringBuffer();
		// When getGlobalElementDecl returns null, the type is named as the subject instead.
		if (getGlobalElementDecl() == null)
			sb.append(getType());
		else
			sb.append(getGlobalElementDecl());
		sb.append(" requires the following facets : \n");
		// A null or empty array leaves only the header line; otherwise each code adds one line
		// with the name SchemaTags.getFacetName gives for it.
		if (requiredFacets != null) {
			for (int i = 0; i < requiredFacets.length; i++)
				sb.append(SchemaTags.getFacetName(requiredFacets[i]) + "\n");
		}
		return sb.toString();
	}
	/**
	 * Returns the array held since construction, the same reference the constructor received.
	 */
	public int[] getRequiredFacets() {
		return this.requiredFacets;
	}
}
