/*
 * InvalidStateHandler whose methods have empty bodies, so schema objects reported as invalid,
 * their exceptions and any error given to addError are all dropped without output or exception.
 */
package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.InvalidStateHandler;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;

public class SilentInvalidStateHandler implements InvalidStateHandler {

  public final static String copyright = 
	    "Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2000, 2001, 2002" +
	    "    All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with Acme Corp.";  

  public void action(SchemaObject object, SchemaException[] errors) {
  }  
  public void addError(com.ibm.sketch.utilities.Error error) {
  }
}
