/*
 * Marker interface for the Xdr document view variant; it adds no methods to the general document
 * view, only a licence constant.
 */
package com.ibm.sketch.viewandvisitor;

public interface XdrXmlDocumentView extends XmlDocumentView {
    static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
