package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.SchemaComponent;

import java.io.PrintStream;
import java.io.PrintWriter;

import org.w3c.dom.Node;
import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;

/**
 * Encapsulate a SAXParseException with an error path and a propriety value that creates the
 * exception.  
 */
public class SketchSAXParseException extends SAXParseException {

    public final static String copyright = 
	    "Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2000, 2001, 2002" +
	    "    All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with Acme Corp.";  

    private SchemaComponent[] errorPath;
    private Node nodeWithError;
    private Locator locator;

    /**
     * Locator, exception, errorPath and nodeWithError may each be null; the matching getter then
     * returns null.
     */
    public SketchSAXParseException(String message, Locator locator, Exception exception, SchemaComponent[] errorPath, Node nodeWithError) {
        super(message, locator, exception);

        this.nodeWithError = nodeWithError;
        // The array is stored as passed, so later changes by the caller show through getErrorPath.
        this.errorPath = errorPath;
	// The superclass keeps only the position values read from the locator, so the locator itself
	// is held here for getLocator.
	this.locator   = locator;
    }

    /**
     * Get the error path to the error
     * 
     * @return SchemaComponent[] array
     */
    public SchemaComponent[] getErrorPath() {
        return errorPath;
    }
    
    /**
     * Get the document locator for this error
     * 
     * @return Locator
     */
    public Locator getLocator() {
      return locator;
    }

    /**
     * Get the propriety value that is responsible of the error
     * 
     * @return Node
     */
    public Node getNodeWithError() {
        return nodeWithError;
    }
    
   /**
     * Prints this Throwable and its backtrace to the specified print stream. 
     * @param s <code>PrintStream</code> to use for output
     */
    public void printStackTrace(PrintStream s) {
        // Locking the stream keeps the nested trace and this one together when other threads print
        // to the same stream.
        synchronized (s) {
            // The wrapped exception's trace is printed before this exception's own trace.
            if (getException() != null) {
                getException().printStackTrace(s);
            }
            super.printStackTrace(s);
        }
    }

    /**
     * Prints this Throwable and its backtrace to the specified PrintWriter.
     * @param s <code>PrintWriter</code> to use for output
     */
    public void printStackTrace(PrintWriter s) {
        synchronized (s) {
            if (getException() != null) {
                getException().printStackTrace(s);
            }
            super.printStackTrace(s);
        }
    }


}
