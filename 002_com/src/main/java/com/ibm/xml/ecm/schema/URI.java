/*
 * Declares a URI value that carries its own context. setContext stores a URL and getContext
 * returns it as a ValidAbsoluteURI. The absolute form can be read back as either a
 * ValidAbsoluteURI or a URL, and each getter fails with its own malformed-input exception.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.sketch.util.uri.ValidAbsoluteURI;
import com.ibm.xml.ecm.schema.gen.URIGen;

import java.net.MalformedURLException;
import java.net.URL;

public interface URI extends URIGen {

    static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    public Object clone();
    public  String getFile() ;
    
    /**
     *when uri is relative, it will be resolved with respect to the context.
     */
    public  ValidAbsoluteURI getAbsoluteURI() throws MalformedURIException ;
    public  URL getAbsoluteURL() throws MalformedURLException ;
    public  void setContext(URL context) ;
    public  ValidAbsoluteURI getContext() ;
    public String toString() ;
}
