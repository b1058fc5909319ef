// Stand-in for com.ibm.util.Hex (outside code, no Maven artifact), written from its callers in 005_ibm
// (com.ibm.xml.asn1): bytes to hex digits and back.
package com.ibm.util;

public final class Hex {
    private static final String DIGITS = "0123456789ABCDEF";

    private Hex() {
    }

    /** Two upper-case hex digits per byte. */
    public static String toString(byte[] b) {
        StringBuffer s = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            s.append(DIGITS.charAt((b[i] >> 4) & 0xF));
            s.append(DIGITS.charAt(b[i] & 0xF));
        }
        return s.toString();
    }

    /** Reads pairs of hex digits (either case). */
    public static byte[] toByteArray(String s) {
        if ((s.length() & 1) != 0)
            throw new IllegalArgumentException("Odd number of hex digits: " + s);
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0)
                throw new IllegalArgumentException("Not a hex digit in: " + s);
            b[i] = (byte) ((hi << 4) | lo);
        }
        return b;
    }
}
