package com.ibm.sketch.schemaparser;

public class Selector_ElementHandler extends XpathContainer_ElementHandler {
    public static final String copyright =
	"Licensed Materials - Property of Example Vendor " +
	"(C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * Package-private; all behavior comes from XpathContainer_ElementHandler.
     */
    Selector_ElementHandler(){}
}
