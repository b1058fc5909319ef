/*
 * Adds to the generated XpathContainerGen contract a getter that returns the XPath, or throws
 * XPathSchemaException when the expression is invalid.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.sketch.util.xpath.XPath;
import com.ibm.xml.ecm.schema.gen.XpathContainerGen;

public interface XpathContainer extends XpathContainerGen {
    static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    
    public XPath getXPath() throws XPathSchemaException;
}
