/*
 * Fatal composition error for a schema that is invalid before its redefinition in a composing
 * schema. Both constructors pass their arguments straight to FatalCompositionException, and
 * getMessage builds its text from that superclass's accessors.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;

import org.xml.sax.Locator;

/**
  Exception thrown after finding a namespace in a redefined schema
  without targetNamespace attribute which is not an ordinary
  one.
  
  @see CompositionException
  @see CompositionEdgeEnd  
  @see com.ibm.xml.ecm.schema.CompositionElement   
*/

public class InvalidRedefinedSchemaBeforeRedefinitionException
 extends FatalCompositionException {

  public static final String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

  public InvalidRedefinedSchemaBeforeRedefinitionException(
    Schema composingSchema,
    CompositionEdgeEnd edgeEnd
  ) {
    super(composingSchema, edgeEnd);
  }

  /**
   * Takes the location and the locator directly instead of an edge end.
   */
  public InvalidRedefinedSchemaBeforeRedefinitionException(
    Schema composingSchema,
    URI locationOfInvalidRedefinedSchema, 
    Locator locator
  ) {
    super(composingSchema, locationOfInvalidRedefinedSchema, locator);
  }

  /**
   * The message names the redefined schema's location, the composing schema and the system id of
   * the locator for the error in the composing schema.
   */
  public String getMessage() {
    return "FATAL REDEFINITION ERROR" 
       + " : " 
       + "schema located at" 
       + " "
       + this.getLocationOfComposedSchema()
       + " "
       + "is invalid"
       + " " 
       + "before redefinition in"
       + " " 
       + this.getComposingSchema()
       + " " 
       + "located at"
       + " "
       + this.getLocationOfTheErrorInComposingSchema().getSystemId();
  }
}
