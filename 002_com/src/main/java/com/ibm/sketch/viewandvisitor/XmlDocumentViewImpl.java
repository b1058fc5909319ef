package com.ibm.sketch.viewandvisitor;

/**
 * Abstract base that joins the shared schema-object view implementation to the document view
 * interface. It adds only a licence constant and cannot be instantiated directly.
 */
public abstract class XmlDocumentViewImpl extends SchemaObjectViewImpl implements XmlDocumentView {
    
     public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
