package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;

import java.util.Hashtable;

public class BuiltIn_ANYURIImpl 
extends com.ibm.xml.ecm.schema.gen.impl.BuiltIn_ANYURIImplGen
implements com.ibm.xml.ecm.schema.BuiltIn_ANYURI {

    public static final String copyright ="Licensed Materials - Property of Example Vendor "
		+"(C) Copyright Example Vendor Ltd. 2000, 2001, 2002    All Rights Reserved. "
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted "
		+"by GSA ADP Schedule Contract with Example Vendor Ltd.";


/**
 * @semantics returns the string value of the specific converted object
 * @param obj object to be converted to string
 * @return string value of converted object
 */
public String convert(Object obj) {
	// obj must be non-null; the result is whatever obj's toString gives.
	return obj.toString();	}
/**
 * @semantics returns the converted object of the specified value
 * @param s string value to be converted to an object
 * @return object value of converted string
 */
public Object convert(String s) throws DatatypeFormatException {
   return new UriLiteral(s);
}
protected Hashtable getAllFacetStrategies() {
	// Filled on the first call. Its keys are the same six facet IDs that getAllowedFacets lists,
	// so a change to one should be made in the other.
	if (hashForStrategies == null) {
		hashForStrategies = new Hashtable();
		hashForStrategies.put(new Integer(6), new EnumerationFacetStrategy(this));
		hashForStrategies.put(new Integer(7), new LengthStringFacetStrategy());
		hashForStrategies.put(new Integer(10), new MaxLengthStringFacetStrategy());
		hashForStrategies.put(new Integer(11), new MinLengthStringFacetStrategy());
		hashForStrategies.put(new Integer(12), new WhiteSpaceFacetStrategy());
		hashForStrategies.put(new Integer(5), new PatternStringFacetStrategy());
	}
	return hashForStrategies;
}
protected String getBuiltInDatatypeNCName() {
	return "anyURI";
}
protected int[] getAllowedFacets() {
	// The cached array itself is returned, so a caller that changes it changes the allowed facets
	// for this instance.
	if (allowedFacets == null) {
		int[] ff = {6, 7, 10, 11, 5, 12 };
		allowedFacets = ff;
		return ff;
	} else {
		return allowedFacets;
	}
}
}
