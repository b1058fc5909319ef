/*
 * Extends the incompatible-facet message for a derived type's facet that differs from a fixed
 * facet of its base type, stating what value the derived facet must take.
 */
package com.ibm.xml.ecm.schema;

public class FixedBasetypeFacetException extends IncompatibleFacetException {
	/**
	 * The short form always passes true as the fourth superclass argument.
	 */
	public FixedBasetypeFacetException(Type derivedType, Facet derivedTypeFacet, Facet basetypeFixedFacet) {
		super(derivedType, derivedTypeFacet, basetypeFixedFacet, true);
	}
	public FixedBasetypeFacetException(Type derivedType, Facet derivedTypeFacet, Facet basetypeFixedFacet, boolean invisibleBaseFacet) {
		super(derivedType, derivedTypeFacet, basetypeFixedFacet, invisibleBaseFacet);
	}
	public String getMessage() {
		if (getIncompatibleFacet() != null) {
                       // A base facet with exactly one value names it, so values {"5"} give "must
                       // be 5"; null, empty or several values fall through to the generic wording
                       // below.
                       String[] s = getIncompatibleFacet().getValuesAsString();
			if (s != null && s.length == 1)
				return super.getMessage() + "\n The basetype facet is declared fixed."+
					" Therefore, the value of "+getFacet()+" must be " + s[0] +".";
		}


		return super.getMessage() + "\n The basetype facet is declared fixed."+
			" Therefore, the value of "+getFacet()+" must be the same as the one specified by the basetype facet.";
	}
	 public static final String copyright =
       "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 "
					+ "   All Rights Reserved. US Government Users Restricted Rights"
					+ " - Use, duplication or disclosure restricted by GSA ADP Schedule"
					+ " Contract with IBM Corp.";
}
