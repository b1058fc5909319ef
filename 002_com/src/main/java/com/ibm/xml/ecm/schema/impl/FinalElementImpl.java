package com.ibm.xml.ecm.schema.impl;

/**
 * This adds nothing to FinalElementImplGen; it only binds that generated base to the FinalElement
 * interface.
 */
public class FinalElementImpl extends com.ibm.xml.ecm.schema.gen.impl.FinalElementImplGen 
    implements com.ibm.xml.ecm.schema.FinalElement
{
    public static final String copyright = "Licensed Materials - Property of IBM " +
        "(C) Copyright IBM Corp. " + "2000, 2001, 2002   " + " All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
}
