/*
 * Reports problems found in sketch parsing on standard output, giving the failing path, the node
 * in error and then the message on the next line.
 */
package com.ibm.sketch.parser;

public class DefaultSketchErrorHandler implements SketchErrorHandler{
    
    public static final String copyright =
                       "Licensed Materials - Property of Acme "+
                       "(C) Copyright Acme Corp. 2000, 2001, 2002"+
                        "    All Rights Reserved."+
                        " US Government Users Restricted Rights"+
                        " - Use, duplication or disclosure restricted by"+
                        " GSA ADP Schedule Contract with Acme Corp.";
        /**
         * Plain errors are dropped without output; only warnings and fatal errors are printed, and
         * none of the three methods throws.
         */
        public void error(SketchSAXParseException e){
        }
        
        public void fatalError(SketchSAXParseException e){
            System.out.println("FATALERROR on "+e.getErrorPath()+" Propriety : "+e.getNodeWithError()+" \n"+e.getMessage());
        }
        
        public void warning(SketchSAXParseException e){
            System.out.println("WARNING on "+e.getErrorPath()+" Propriety : "+e.getNodeWithError()+" \n"+e.getMessage());
        }
}
