/*
 * Extends the incompatible-facet message for a derived type's facet that clashes with a fixed base
 * type facet, adding a required value or advice to remove the facet.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.sketch.parser.SchemaTags;

public class FixedBasetypeExclusiveInclusiveFacetException extends IncompatibleFacetException {

	private String suggestedValue;
	public FixedBasetypeExclusiveInclusiveFacetException(Type derivedType, Facet derivedTypeFacet, Facet basetypeFixedFacet, boolean invisibleBaseFacet, String suggestedValue) {
		super(derivedType, derivedTypeFacet, basetypeFixedFacet, invisibleBaseFacet);
		this.suggestedValue = suggestedValue;
	}
	public String getMessage() {
		// Order matters: with no base facet only the inherited text shows, a suggested value wins
		// over removal advice, and that advice needs the derived facet.
		if (getIncompatibleFacet() == null)
			return super.getMessage();
		if (suggestedValue != null)
			return super.getMessage() + "\n The basetype facet "+ getIncompatibleFacet()+" is declared fixed."+
					" Therefore, the value of "+getFacet()+" must be " + suggestedValue +".";
		if (getFacet() != null)
			return super.getMessage() + "\n The basetype facet "+ getIncompatibleFacet()+" is declared fixed."+
					" <"+SchemaTags.getFacetName(getFacet().getFacetType()) +"> cannot have a value compatible with "+
					"the value of the fixed basetype facet and should therefore be removed.";
		return super.getMessage();
	}
	public String getSuggestedValue() {
		return suggestedValue;
	}
}
