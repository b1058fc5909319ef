/*
 * Concrete Xdr document view in which every override does nothing. It reports that a change
 * touches neither parents nor children, treats removal from a parent as a no-op, and produces no
 * XML text.
 */
package com.ibm.sketch.viewandvisitor;

public class XdrXmlDocumentViewImpl extends XmlDocumentViewImpl implements XdrXmlDocumentView {

    public boolean areChildrenModifiedOnChange() {
        return false;
    }

    public boolean areParentsModifiedOnChange() {
        return false;
    }

    public void removeFromParent() {
    }

    /**
     * Returns null rather than an empty string, so callers must check the result before using it.
     */
    public String toXMLString() {
        return null;
    }
    public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
