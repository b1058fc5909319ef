// Stand-in for the com.ibm.asn1 ASN.1 library (outside code, no Maven artifact): written from its callers
// in 005_ibm (com.ibm.ldap). Constructed values are opened with encodeXxx() -> id and closed with endOf(id),
// innermost first; nextIsImplicit(tag) replaces the tag of the next value encoded.
package com.ibm.asn1;

public abstract class ASN1Encoder {
    /** Drops everything encoded so far. */
    public abstract void init();

    /** Checks that every constructed value is closed. */
    public abstract void finish() throws ASN1Exception;

    public abstract byte[] toByteArray();

    public abstract void nextIsImplicit(int tag);

    public abstract int encodeSequence() throws ASN1Exception;

    public abstract int encodeSequenceOf() throws ASN1Exception;

    public abstract int encodeSetOf() throws ASN1Exception;

    public abstract void endOf(int id) throws ASN1Exception;

    public abstract void encodeInteger(int value) throws ASN1Exception;

    public abstract void encodeEnumeration(int value) throws ASN1Exception;

    public abstract void encodeBoolean(boolean value) throws ASN1Exception;

    public abstract void encodeNull() throws ASN1Exception;

    public abstract void encodeOctetString(byte[] value) throws ASN1Exception;
}
