package com.ibm.sketch.schemaparser.composition;

import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;

import org.xml.sax.Locator;

/**
  Exception thrown after finding a namespace in an included schema
  without targetNamespace attribute which is not an ordinary
  one.
  
  @see ComposedInvalidationException
  @see CompositionEdgeEnd
  @see com.ibm.xml.ecm.schema.CompositionElement   
*/

public class InvalidIncludedSchemaBeforeNamespaceChangeException
  extends FatalCompositionException {

  /**
    Copyright statement.
  */

  public static final String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";


  /**
    Construsts the exception associated with 
    composing schema and the edge end determining an 
    included element. The error location is inferred 
    from the including element.
  */

  public InvalidIncludedSchemaBeforeNamespaceChangeException(
    Schema composingSchema,
    CompositionEdgeEnd edgeEnd
  ) {
    // The location of the error is taken from the edge end.
    super(composingSchema, edgeEnd);
  }

  /**
   * The included schema's location and the error locator are given directly.
   */
  public InvalidIncludedSchemaBeforeNamespaceChangeException(
    Schema composingSchema,
    URI locationOfInvalidIncludedSchema, 
    Locator locator
  ) {
    super(composingSchema, locationOfInvalidIncludedSchema, locator);
  }

  /**
   * Expects a locator for the error; if getLocationOfTheErrorInComposingSchema returns null,
   * building the message throws NullPointerException.
   */
  public String getMessage() {
    return "FATAL INCLUSION ERROR" 
       + " : " 
       + "schema located at" 
       + " " 
       + this.getLocationOfComposedSchema() 
       + " " 
       + "is invalid" 
       + " "
       + "before inclusion in" 
       + " " 
       + this.getComposingSchema() 
       + " "
       + "located at" 
       + " "
       + this.getLocationOfTheErrorInComposingSchema().getSystemId();
  }
}
