/*
 * Mutable holder that pairs a view name with a Vector of properties and passes them to visitors as
 * one parcel. The setters store the references they are given without copying or checking them, so
 * null is accepted and the getters return it unchanged.
 */
package com.ibm.sketch.viewandvisitor;

import java.util.Vector;

public class W3cXmlDocumentVisitorParcel implements VisitorParcel {

  
    private String viewName;
    private Vector properties;
    
    
    public Vector getProperties() {
        return properties;
    }

    public String getViewName() {
        return viewName;
    }

    /**
     * Ignores the progress report it is given and always returns true, whatever progress has been
     * made.
     */
    public boolean progress(VisitorProgress progress) {
       return true;
    }

    public void setProperties(Vector v) {
        properties = v;
    }

    public void setViewName(String s) {
        viewName = s;
    }


    public static final String copyright ="Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
