package com.ibm.xml.dsig.util;

/**
 * Base64 for digest values (used by ReferenceProcessor); same coding as com.ibm.xml.dsig.Base64.
 */
public class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        return com.ibm.xml.dsig.Base64.encode(data);
    }

    public static byte[] decode(String text) {
        return com.ibm.xml.dsig.Base64.decode(text);
    }
}
