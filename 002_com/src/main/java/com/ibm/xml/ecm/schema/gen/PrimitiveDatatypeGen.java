/*
 * A built-in datatype definition that keeps a collection of FundamentalFacet objects. The whole
 * collection is read as an array through listFundamentalFacet and is changed one element at a time
 * through add and remove.
 */
package com.ibm.xml.ecm.schema.gen;

public interface PrimitiveDatatypeGen extends com.ibm.xml.ecm.schema.BuiltInDatatypeDef {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 com.ibm.xml.ecm.schema.FundamentalFacet[] listFundamentalFacet(); 
	 void addFundamentalFacet(com.ibm.xml.ecm.schema.FundamentalFacet value);
	 void removeFundamentalFacet(com.ibm.xml.ecm.schema.FundamentalFacet value);

}
