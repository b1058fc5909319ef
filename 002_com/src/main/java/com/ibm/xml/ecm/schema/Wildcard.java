package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.WildcardGen;

import java.util.Vector;

/**
 * See W3C documentation for Schema.
 */
public interface Wildcard extends WildcardGen {
    /**
     * intersection and union write their results into the caller's Vector rather than returning
     * them. Each has a single-wildcard form and an array form.
     */
    static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    
    /**
     * anyURI ws:targetNamespace
     */
    public URI getTargetNamespace();

    /**
     * This is a compiler support method
     * @param wc The wildcard to be taken the CWIntersection with this wildcard. The dest is the result of the intersection
     */
    public int intersection(Wildcard[] wc, Vector dest);

    /**
     * This is a compiler support method
     * @param wc The wildcard to be taken the CWIntersection with this wildcard. The dest is the result of the intersection
     */
    public int intersection(Wildcard wc, Vector dest);
    
    /**
     * This is a compiler support method
     * @param wc The wildcard to be tested whether this wildcard is a subset of
     */
    public boolean isSubsetOf(Wildcard wc);
    
    /**
     * This is a compiler support method, not a standard.
     * @param wc The wildcard to be taken the union with this wildcard. The dest is the result of the union
     */
    public int union(Wildcard[] wc, Vector dest);    
    
    /**
     * This is a compiler support method, not a standard.
     * @param wc The wildcard to be taken the union with this wildcard. The dest is the result of the union
     */
    public int union(Wildcard wc, Vector dest);        

    /**
     * This is for validation
     */
    public boolean validate(URI uri);
}
