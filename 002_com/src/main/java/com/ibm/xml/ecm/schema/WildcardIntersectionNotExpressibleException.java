package com.ibm.xml.ecm.schema;

/**
 * WildcardIntersectionNotExpressibleException is thrown when the intersection of
 * wildcards is too complex to represent with the current Wildcard class.
 */

public class WildcardIntersectionNotExpressibleException extends SchemaException {
    public static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    /**
     * Public and held exactly as passed to the constructor.
     */
    public Wildcard[] wildcards;

    public WildcardIntersectionNotExpressibleException(Wildcard[] wc) {
	wildcards = wc;
    }
 
    /**
     * Puts one wildcard per line through toString. A null array throws NullPointerException here.
     */
    public String getMessage() {
	StringBuffer out = new StringBuffer(); 
	out.append("The intersection of the following wildcards is not expressible\n");
	for (int i = 0 ; i<wildcards.length; i++)
	    out.append(wildcards[i]+"\n");
        return out.toString();
    }

    public Wildcard[] getWildcards() { 
	return wildcards;
    }
}
