/*
 * Declares a SAX content handler that also exposes a top-level schema component, a locator and a
 * reset method.
 */
package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.TopComponent;

import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;

/**
 * Content handler that locates a top level component of a schema.
 */
public interface FindATopComponent extends ContentHandler{
    
  public static final String copyright =
                    "Licensed Materials - Property of Acme "+
                    "(C) Copyright Acme Corp. 2000, 2001, 2002"+
                     "    All Rights Reserved."+
                     " US Government Users Restricted Rights"+
                     " - Use, duplication or disclosure restricted by"+
                     " GSA ADP Schedule Contract with Acme Corp.";
    public Locator getLocator();
    public TopComponent getTopComponent();
    public void reset();
}
