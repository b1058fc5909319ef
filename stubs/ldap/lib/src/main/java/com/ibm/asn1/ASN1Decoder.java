// Stand-in for the com.ibm.asn1 ASN.1 library (outside code, no Maven artifact): written from its callers
// in 005_ibm (com.ibm.ldap). Constructed values are entered with decodeXxx() -> id; endOf(id) tells whether
// all their contents have been read (and then leaves them); nextIsImplicit(tag) names the tag the next
// value carries instead of its universal one.
package com.ibm.asn1;

public abstract class ASN1Decoder {
    /** The next octet of the input (0..255), or -1 at its end. Every octet read goes through here. */
    public abstract int getOctet() throws ASN1Exception;

    /** The tag of the next value, without reading it. */
    public abstract int peekNextTag() throws ASN1Exception;

    public abstract void nextIsImplicit(int tag);

    public abstract int decodeSequence() throws ASN1Exception;

    public abstract int decodeSequenceOf() throws ASN1Exception;

    public abstract int decodeSetOf() throws ASN1Exception;

    public abstract boolean endOf(int id) throws ASN1Exception;

    public abstract int decodeIntegerAsInt() throws ASN1Exception;

    public abstract int decodeEnumeration() throws ASN1Exception;

    public abstract byte[] decodeOctetString() throws ASN1Exception;
}
