package com.ibm.xml.ecm.schema.impl;

/**
 * This adds nothing to FundamentalFacetImplGen; it only binds that generated base to the
 * FundamentalFacet interface.
 */
public class FundamentalFacetImpl extends com.ibm.xml.ecm.schema.gen.impl.FundamentalFacetImplGen 
    implements com.ibm.xml.ecm.schema.FundamentalFacet 
{
    public static final String copyright = "Licensed Materials - Property of IBM " +
        "(C) Copyright IBM Corp. " + "2000, 2001, 2002   " + " All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
}
