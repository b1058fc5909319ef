package com.ibm.xml.enc.dom;

import java.io.IOException;
import java.math.BigInteger;

/**
 * Base64 for ds:CryptoBinary values: a BigInteger as its unsigned big-endian octets, without
 * leading zero octets.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(BigInteger big) throws IOException {
        if (big.signum() < 0) {
            throw new IOException("CryptoBinary cannot hold a negative number");
        }
        byte[] b = big.toByteArray();
        if (b.length > 1 && b[0] == 0) {
            byte[] t = new byte[b.length - 1];
            System.arraycopy(b, 1, t, 0, t.length);
            b = t;
        }
        return Utils.base64Encode(b);
    }

    public static byte[] decode(String s) throws IOException {
        return Utils.base64Decode(s);
    }
}
