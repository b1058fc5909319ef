package com.ibm.sketch.parser;

/**
 * Interface that should implement each Sketch schema parser !!! This class is used by
 * SketchSchemaParserImpl and by all SchemaComponentElementHandler classes. Every elementHandler that
 * encounters an error applies the fonction error from the error handler with the
 * exception.
 */
public interface SketchErrorHandler {

    final static String copyright = 
	    "Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2000, 2001, 2002" +
	    "    All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with Acme Corp.";

  /**
   * Unlike SAX's ErrorHandler, none of these methods declares a checked exception, so an
   * implementation cannot stop parsing by throwing SAXException.
   */
  public void error(SketchSAXParseException exception);
  public void fatalError(SketchSAXParseException exception);
  public void warning(SketchSAXParseException exception);

}
