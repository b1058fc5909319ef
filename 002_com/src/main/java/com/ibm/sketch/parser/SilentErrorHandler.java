/*
 * SAX ErrorHandler that never throws, so parsing continues past every reported problem. Errors and
 * warnings are only printed, and only when Debug.DEBUG is set. Fatal errors are also stored, and
 * the caller reads them with getFatalException once parsing ends.
 */
package com.ibm.sketch.parser;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class SilentErrorHandler implements ErrorHandler {
	
    public final static String copyright = 
	    "Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2000, 2001, 2002" +
	    "    All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with Acme Corp.";

    private SAXParseException fatalException = null;
            
    public void error(SAXParseException exception) throws SAXException {
        if (Debug.DEBUG) {
	    System.out.println("error ::" + exception.getMessage() + " at " + exception.getLineNumber() + "," + exception.getColumnNumber());
	}
    }

    public void fatalError(SAXParseException exception) throws SAXException {
        if (Debug.DEBUG) {
	    System.out.println("FatalError :: " + exception.getMessage() + " at " + exception.getLineNumber() + "," + exception.getColumnNumber());
        }
        // Only the first fatal error is kept, and later ones are dropped. Passing null to
        // setFatalException clears the field, so the next fatal error is stored again.
        if (fatalException == null) {
            setFatalException(exception);
        }
    }
    
    public SAXParseException getFatalException() {
        return fatalException;
    }

    public void setFatalException(SAXParseException exception) {
        fatalException = exception;
    }

    public void warning(SAXParseException exception) throws SAXException {
        if (Debug.DEBUG) {
	    System.out.println("Warning :: " + exception.getMessage() + " at " + exception.getLineNumber() + "," + exception.getColumnNumber());
        }
    }

}
