// Stand-in for the com.ibm.asn1 ASN.1 library (outside code, no Maven artifact): written from its callers
// in 005_ibm (com.ibm.ldap). A tag is held in an int as (class << 28) | number; the primitive/constructed
// form is not part of it, so an implicit tag keeps the form of the value it replaces the tag of.
package com.ibm.asn1;

public final class ASN1Tag {
    public static final int UNIVERSAL = 0;
    public static final int APPLICATION = 1;
    public static final int CONTEXT = 2;
    public static final int PRIVATE = 3;

    private static final String[] CLASS_NAMES = { "UNIVERSAL", "APPLICATION", "CONTEXT", "PRIVATE" };

    private ASN1Tag() {
    }

    public static int makeTag(int tagClass, int number) {
        if (number < 0 || number > 0x0FFFFFFF || tagClass < 0 || tagClass > 3)
            throw new IllegalArgumentException("Bad tag: class " + tagClass + " number " + number);
        return (tagClass << 28) | number;
    }

    public static int makeUniversalTag(int number) {
        return makeTag(UNIVERSAL, number);
    }

    public static int makeApplicationTag(int number) {
        return makeTag(APPLICATION, number);
    }

    public static int makeContextTag(int number) {
        return makeTag(CONTEXT, number);
    }

    public static int getTagClass(int tag) {
        return (tag >>> 28) & 3;
    }

    public static int getTagNumber(int tag) {
        return tag & 0x0FFFFFFF;
    }

    public static String tagToString(int tag) {
        return "[" + CLASS_NAMES[getTagClass(tag)] + " " + getTagNumber(tag) + "]";
    }
}
