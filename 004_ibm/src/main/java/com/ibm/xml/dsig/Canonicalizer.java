/*
 * Contract for a canonicalization algorithm: getURI identifies the algorithm and canonicalize
 * writes a DOM node's canonical form to a stream. The constants hold the URIs of common variants.
 */
package com.ibm.xml.dsig;

import java.io.IOException;
import java.io.OutputStream;

import org.w3c.dom.Node;

public interface Canonicalizer {
    static final String W3C = "http://www.w3.org/TR/2000/WD-xml-c14n-20000119";
    static final String W3C2 = "http://www.w3.org/TR/2001/REC-xml-c14n-20010315";
    static final String W3C2WC = W3C2 + "#WithComments";
    static final String EXCLUSIVE = "http://www.w3.org/TR/2001/xml-exc-c14n.html";
    static final String EXCLUSIVEWC = EXCLUSIVE + "#WithComments";

    //  Return the URI that identifies this canonicalization algorithm
    public String getURI();
    public void canonicalize(Node node, OutputStream os) throws IOException;
}
