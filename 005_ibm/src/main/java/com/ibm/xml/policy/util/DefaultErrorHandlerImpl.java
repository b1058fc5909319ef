package com.ibm.xml.policy.util;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class implements the ErrorHandler interface, and gives 
 * default behaviour for a SAXParse Exception
 * <p>
 *
*/
public class DefaultErrorHandlerImpl implements ErrorHandler
{
  // called when a warning happens
  public void warning(SAXParseException exception) 
    throws SAXException
  {
    // Printed as "column, line: message", with the column first. Nothing is rethrown, so the
    // parser alone decides whether to continue.
    System.err.println("Parse warning: " + exception.getColumnNumber() + ", " + exception.getLineNumber() +
		       ": " + exception.getMessage());
  }

  // called when an error happens
  public void error(SAXParseException exception) 
    throws SAXException
  {
    System.err.println("Parse error: " + exception.getColumnNumber() + ", " + exception.getLineNumber() +
		       ": " + exception.getMessage());
  }

  // called when a fatal error happens
  public void fatalError(SAXParseException exception) 
    throws SAXException
  {
    System.err.println("Fatal parse error: " + exception.getColumnNumber() + ", " + exception.getLineNumber() +
		       ": " + exception.getMessage());
  }
}
