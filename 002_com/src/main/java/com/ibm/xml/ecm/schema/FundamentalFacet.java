package com.ibm.xml.ecm.schema;

/**
 * Declares no members; everything comes from the generated base interface.
 */
public interface FundamentalFacet
	extends com.ibm.xml.ecm.schema.gen.FundamentalFacetGen
{

	public static final String copyright = "Licensed Materials - Property of Sample Systems (C) Copyright Sample Systems 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

}
