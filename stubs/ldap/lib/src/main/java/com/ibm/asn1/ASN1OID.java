// Stand-in for the com.ibm.asn1 ASN.1 library (outside code, no Maven artifact): written from its callers
// in 005_ibm (com.ibm.ldap). An OBJECT IDENTIFIER with an optional display name; equal when the arcs are.
package com.ibm.asn1;

import java.util.Hashtable;

public class ASN1OID {
    private static final Hashtable interned = new Hashtable();

    private final String name;
    private final String dotted;

    /**
     * @param name   display name, may be null
     * @param dotted the arcs, e.g. "2.5.4.3"
     * @exception IllegalArgumentException if dotted is not an object identifier
     */
    public ASN1OID(String name, String dotted) {
        if (dotted == null)
            throw new IllegalArgumentException("No object identifier");
        String[] arcs = dotted.split("\\.", -1);
        if (arcs.length < 2)
            throw new IllegalArgumentException("Object identifier needs two arcs: " + dotted);
        for (int i = 0; i < arcs.length; i++) {
            String a = arcs[i];
            if (a.length() == 0 || (a.length() > 1 && a.charAt(0) == '0'))
                throw new IllegalArgumentException("Bad object identifier: " + dotted);
            for (int j = 0; j < a.length(); j++)
                if (a.charAt(j) < '0' || a.charAt(j) > '9')
                    throw new IllegalArgumentException("Bad object identifier: " + dotted);
        }
        if (arcs[0].length() > 1 || arcs[0].charAt(0) > '2')
            throw new IllegalArgumentException("First arc must be 0, 1 or 2: " + dotted);
        this.name = name;
        this.dotted = dotted;
    }

    /** Returns the one shared instance with these arcs (the first one interned). */
    public ASN1OID intern() {
        synchronized (interned) {
            ASN1OID o = (ASN1OID) interned.get(dotted);
            if (o == null) {
                interned.put(dotted, this);
                o = this;
            }
            return o;
        }
    }

    public boolean equals(Object o) {
        return o instanceof ASN1OID && ((ASN1OID) o).dotted.equals(dotted);
    }

    public int hashCode() {
        return dotted.hashCode();
    }

    /** The dotted form, which is also how LDAP names an attribute that has no name. */
    public String toString() {
        return dotted;
    }
}
