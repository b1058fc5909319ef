package com.ibm.xml.dsig;

import javax.crypto.SecretKey;

/**
 * A key given as raw octets, e.g. the text of a KeyValue element that holds no DSA or RSA key
 * value (an HMAC key).
 */
public class SimpleKey implements SecretKey {
    private final byte[] octets;

    public SimpleKey(byte[] octets) {
        this.octets = octets.clone();
    }

    public String getAlgorithm() {
        return "RAW";
    }

    public String getFormat() {
        return "RAW";
    }

    public byte[] getEncoded() {
        return octets.clone();
    }
}
