/*
 * Declares a datatype expression as a TypeSpec with an int final value and a set of facets that is
 * read as an array and changed one facet at a time.
 */
package com.ibm.xml.ecm.schema.gen;

import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.TypeSpec;

/**
 * A datatype expression
 */
public interface DatatypeSpecGen extends TypeSpec {
	static final String copyright =
	  "Licensed Materials - Property of Example Vendor " +
	  "(C) Copyright Example Vendor 2000, 2001, 2002 " +
	  "   All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted " +
	  "by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Final is a single int here, unlike the FinalElement set on DatatypeDefGen.
	 */
	public int getFinal();
	public void setFinal(int value);

	/**
	 * Facets have no bulk setter; they are added and removed individually.
	 */
	public Facet[] listFacet();
	public void addFacet(Facet value);
	public void removeFacet(Facet value);
}
