/*
 * Exclusive canonicalization that keeps comments: it sets the inherited wc flag and reports the
 * WithComments URI.
 */
package com.ibm.xml.dsig.transform;

/**
 * Exclusive XML Canonicalization with comments.
 */
public class ExclusiveC11rWC extends ExclusiveC11r {
    public ExclusiveC11rWC() {
        wc = true;
    }

    public String getURI() {
        return "http://www.w3.org/TR/2001/xml-exc-c14n.html#WithComments";
    }
}
