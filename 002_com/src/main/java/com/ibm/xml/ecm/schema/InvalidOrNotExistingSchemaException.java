/*
 * Signals a schema that is invalid or could not be found, keeping its location as a URI and the
 * underlying exception. The Schema constructor derives the location from the schema's XMI document
 * URL, and the URI constructor takes the location as given and leaves schema null. getMessage
 * appends the cause's message when there is a cause.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

public class InvalidOrNotExistingSchemaException extends ReferenceResolutionException {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private Schema schema;
  private URI location;
  private Exception exception;

  public InvalidOrNotExistingSchemaException(Schema schema, Exception exception) {
    this.schema = schema;
    String url = schema.getXMIDocument().getDocumentURL();
    // The URI object is created through the document's factory as an instance of the URI MOF
    // class.
    URI uri = (URI) ((IBMXMIDocument)schema.getXMIDocument()).newInstance(FactoryImplGen.URI_MOFClass);
    // A trailing ".xmi" is stripped, so "a/b.xsd.xmi" gives "a/b.xsd"; any other URL is kept
    // unchanged.
    if (url.endsWith(".xmi"))
      uri.setValue(url.substring(0, url.length() - ".xmi".length()));
    else
      uri.setValue(url);
    this.location = uri;
    this.exception = exception;
  }

  public InvalidOrNotExistingSchemaException(URI location, Exception exception) {
    this.location = location;
    this.exception = exception;
  }

  public Exception getException(){
      return exception;
  }
  
  public URI getLocation() { return location; }

  public String getMessage() {
    if (exception == null)
      return "The schema locatted at  " + location +
          " is invalid or is not found";
    else
      return "The schema named at " + location +
          " is invalid or is not found due to the following error :\n" +
          exception.getMessage();
  }

  public Schema getSchema() { return schema; }
}
