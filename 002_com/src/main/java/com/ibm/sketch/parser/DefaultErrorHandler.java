/*
 * Reports each SAX parse problem as one line on standard output, with its message and its line and
 * column, for example "error ::msg at 12,5". No method rethrows, so this handler adds no exception
 * of its own to the parse, even for a fatal error.
 */
package com.ibm.sketch.parser;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DefaultErrorHandler implements ErrorHandler {
    
  public static final String copyright =
                    "Licensed Materials - Property of Acme "+
                    "(C) Copyright Acme Corp. 2000, 2001, 2002"+
                     "    All Rights Reserved."+
                     " US Government Users Restricted Rights"+
                     " - Use, duplication or disclosure restricted by"+
                     " GSA ADP Schedule Contract with Acme Corp.";
    public void error(SAXParseException e) throws SAXException{
    	System.out.println("error ::"+e.getMessage()+" at "+e.getLineNumber()+","+e.getColumnNumber());
    }
    
    public void fatalError(SAXParseException e) throws SAXException{
    	System.out.println("FatalError :: "+e.getMessage()+" at "+e.getLineNumber()+","+e.getColumnNumber());
    }
    
    public void warning(SAXParseException e) throws SAXException{
    	System.out.println("Warning :: "+e.getMessage()+" at "+e.getLineNumber()+","+e.getColumnNumber());
    }
}
