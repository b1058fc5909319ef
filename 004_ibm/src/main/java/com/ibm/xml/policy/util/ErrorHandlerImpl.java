/*
 * Reports SAX parser warnings, errors and fatal errors to standard error as column, line and
 * message, without throwing, so the handler itself never aborts a parse.
 */
package com.ibm.xml.policy.util;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Simple <code>ErrorHandler</code> implementation to be used when
 * parsing XML documents.
 *
 *
 */
public class ErrorHandlerImpl implements ErrorHandler {

    public void error(SAXParseException e) throws SAXException{
	System.err.println("Parse error: " + e.getColumnNumber() + ", " + 
		e.getLineNumber() + ": " + e.getMessage());
    }
 
public void fatalError(SAXParseException e) throws SAXException{
	System.err.println("Fatal parse error: " + e.getColumnNumber() +
		", " + e.getLineNumber() + ": " + e.getMessage());
    }
 
public void warning(SAXParseException e) throws SAXException{
	System.err.println("Parse warning: " + e.getColumnNumber() + ", " +
		e.getLineNumber() + ": " + e.getMessage());
    }
 
}
