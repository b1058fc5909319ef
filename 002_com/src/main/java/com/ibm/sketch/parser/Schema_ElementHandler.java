package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;

import org.xml.sax.ContentHandler;

/**
  * This interface defines a parser to create an in-memory java object. The parser is assumed to 
  * be fed with SAX events. This interface provides methods in order to configure it. 
  *
  */

public interface Schema_ElementHandler extends ContentHandler {

    /**
     * Interface fields are implicitly public, static and final, so every implementing class
     * inherits this constant.
     */
    final static String copyright = 
	    "Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2000, 2001, 2002" +
	    "    All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with Acme Corp.";

    /**
      * Gets the Schema object created by the parser 
      *
      * @return a Schema object 
      */
    public Schema getSchema();
    
    /**
     * Configuration flag; like the setters below, it configures the handler rather than reacting
     * to SAX events.
     */
    public void processAnyNamespace(boolean b);
    
    /**
     * Initializes the parser before parsing a new document.
     */
    public void reset();

    /** 
      * Sets no allowed target namespace
      * 
	  * @param forbiddenTNS URI array of forbidden target namespaces
	  */
    public void setForbiddenTargetNamespace(URI[] forbiddenTNS);

    /** 
      * Sets the target namespace which is being looked for
      * @param tNs target namespace 
      */
    public void setTargetNamespaceToLookFor(URI tNs);

}
