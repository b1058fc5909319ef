package com.ibm.xml.ecm.schema;

/**
 * WildcardUnionNotExpressibleException is thrown when the union of
 * wildcards is too complex to represent with the current Wildcard class.
 */
public class WildcardUnionNotExpressibleException extends SchemaException {
    /**
     * Public and held exactly as passed to the constructor.
     */
    public Wildcard[] wildcards;
    
    public WildcardUnionNotExpressibleException(Wildcard[] wc) {
        wildcards = wc;
    }
    
    /**
     * Puts one wildcard per line through toString. A null array throws NullPointerException here.
     */
    public String getMessage() {
        StringBuffer out = new StringBuffer();
        out.append("The union of the following wildcards is not expressible\n");
        for (int i = 0; i < wildcards.length; i++) {
            out.append(wildcards[i] + "\n");
        }
        return out.toString();
    }
    
    public Wildcard[] getWildcards() {
        return wildcards;
    }
}
