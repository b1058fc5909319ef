// Stand-in for the com.ibm.asn1 ASN.1 library (outside code, no Maven artifact): written from its callers
// in 005_ibm (com.ibm.ldap). A malformed or unexpected encoding.
package com.ibm.asn1;

public class ASN1Exception extends Exception {
    public ASN1Exception(String msg) {
        super(msg);
    }
}
