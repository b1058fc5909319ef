/*
 * SketchErrorHandler that neither throws nor records anything. Each of its three callbacks prints
 * the error path, the node with the error and the message, and only when Debug.DEBUG is set.
 */
package com.ibm.sketch.parser;

public class SilentSketchErrorHandler implements SketchErrorHandler {

  public final static String copyright = 
	    "Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2000, 2001, 2002" +
	    "    All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with Acme Corp.";
        
  public void error(SketchSAXParseException exception) {
	if (Debug.DEBUG) {
	  // getErrorPath returns an array, so the path is printed with the array's default toString,
	  // not its elements.
	  System.out.println("ERROR on " + exception.getErrorPath() + " Propriety : " + exception.getNodeWithError() + " \n" + exception.getMessage());
	}
  }

  public void fatalError(SketchSAXParseException exception) {
	if (Debug.DEBUG) {
	  System.out.println("FATALERROR on " + exception.getErrorPath() + " Propriety : " + exception.getNodeWithError() + " \n" + exception.getMessage());
	}
  }

  public void warning(SketchSAXParseException exception) {
	if (Debug.DEBUG) {
	  System.out.println("WARNING on " + exception.getErrorPath() + " Propriety : " + exception.getNodeWithError() + " \n" + exception.getMessage());
	}
  }

}
