/*
 * Signature algorithms are used in the order initSign or initVerify, then update any number of
 * times, then sign or verify. SignatureMethodImpl wraps a JCA Signature and converts DSA values
 * between the JCA's DER SEQUENCE and the fixed 40-octet r||s form. SignatureMethodHMAC wraps an
 * HmacSHA1 Mac whose output may be cut to HMACOutputLength bits.
 */
package com.ibm.xml.dsig;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A SignatureMethod algorithm: computes and checks SignatureValue octets over the canonical
 * SignedInfo.
 */
public abstract class SignatureMethod {
    public abstract String getURI();

    public abstract void initSign(Key key) throws InvalidKeyException;

    public abstract void initVerify(Key key) throws InvalidKeyException;

    public abstract void update(byte[] data) throws SignatureException;

    public abstract byte[] sign() throws SignatureException;

    public abstract boolean verify(byte[] value) throws SignatureException;

    /**
     * A public key algorithm of the JCA. DSA values are written as r||s (20 octets each), as the
     * XML Signature recommendation requires, and converted from and to the JCA's DER form.
     */
    public static class SignatureMethodImpl extends SignatureMethod {
        private final Signature signature;
        private final String uri;
        private final boolean dsa;

        public SignatureMethodImpl(String jcaName, String uri, String provider)
                throws NoSuchAlgorithmException, NoSuchProviderException {
            signature = provider == null ? Signature.getInstance(jcaName) : Signature.getInstance(jcaName, provider);
            this.uri = uri;
            // A name such as "SHA1withDSA" becomes "SHA1WITHDSA", which turns on the r||s
            // conversion. RSA names leave the value as the JCA gives it.
            dsa = jcaName.toUpperCase().endsWith("WITHDSA");
        }

        public String getURI() {
            return uri;
        }

        public void initSign(Key key) throws InvalidKeyException {
            if (!(key instanceof PrivateKey))
                throw new InvalidKeyException("A private key is needed to sign with " + uri);
            signature.initSign((PrivateKey) key);
        }

        public void initVerify(Key key) throws InvalidKeyException {
            if (!(key instanceof PublicKey))
                throw new InvalidKeyException("A public key is needed to verify " + uri);
            signature.initVerify((PublicKey) key);
        }

        public void update(byte[] data) throws SignatureException {
            signature.update(data);
        }

        public byte[] sign() throws SignatureException {
            byte[] value = signature.sign();
            return dsa ? derToRaw(value) : value;
        }

        public boolean verify(byte[] value) throws SignatureException {
            return signature.verify(dsa ? rawToDer(value) : value);
        }

        /**
         * The parse relies on one-byte lengths. For example, 0x30 0x2E 0x02 0x15 followed by 21
         * octets of r (with a leading 0x00) and then 0x02 0x15 with 21 octets of s makes up 46
         * content octets. Index 2 skips the SEQUENCE tag and its length.
         */
        private static byte[] derToRaw(byte[] der) throws SignatureException {
            // SEQUENCE { INTEGER r, INTEGER s }, short form lengths for 160-bit values
            int i = 2;
            if (der[0] != 0x30 || der[i] != 0x02)
                throw new SignatureException("Bad DSA signature encoding");
            int rlen = der[i + 1];
            byte[] r = new byte[rlen];
            System.arraycopy(der, i + 2, r, 0, rlen);
            i += 2 + rlen;
            if (der[i] != 0x02)
                throw new SignatureException("Bad DSA signature encoding");
            int slen = der[i + 1];
            byte[] s = new byte[slen];
            System.arraycopy(der, i + 2, s, 0, slen);
            byte[] raw = new byte[40];
            copyUnsigned(r, raw, 0);
            copyUnsigned(s, raw, 20);
            return raw;
        }

        private static void copyUnsigned(byte[] v, byte[] out, int off) throws SignatureException {
            int start = 0;
            // This strips the sign and padding zeros but keeps at least one octet, so a zero value
            // still copies one byte.
            while (start < v.length - 1 && v[start] == 0)
                start++;
            int n = v.length - start;
            if (n > 20)
                throw new SignatureException("DSA value longer than 160 bits");
            // The value is right-aligned in its 20-octet half. A 19-octet r lands at offsets 1 to
            // 19, and offset 0 stays 0.
            System.arraycopy(v, start, out, off + 20 - n, n);
        }

        private static byte[] rawToDer(byte[] raw) throws SignatureException {
            if (raw.length != 40)
                throw new SignatureException("A DSA SignatureValue has 40 octets, not " + raw.length);
            // The signum of 1 makes each half a positive integer. toByteArray drops leading zeros
            // and adds a 0x00 when the top bit is set, so each INTEGER has 1 to 21 octets.
            byte[] r = new BigInteger(1, java.util.Arrays.copyOfRange(raw, 0, 20)).toByteArray();
            byte[] s = new BigInteger(1, java.util.Arrays.copyOfRange(raw, 20, 40)).toByteArray();
            // The 6 covers the SEQUENCE tag and length plus the tag and length of both INTEGERs.
            // At most 4+21+21 = 46 content octets, which stays under 128, so short-form lengths
            // suffice.
            byte[] der = new byte[6 + r.length + s.length];
            der[0] = 0x30;
            der[1] = (byte) (4 + r.length + s.length);
            der[2] = 0x02;
            der[3] = (byte) r.length;
            System.arraycopy(r, 0, der, 4, r.length);
            der[4 + r.length] = 0x02;
            der[5 + r.length] = (byte) s.length;
            System.arraycopy(s, 0, der, 6 + r.length, s.length);
            return der;
        }
    }

    /**
     * HMAC-SHA1 with a secret key; the value may be truncated to HMACOutputLength bits.
     */
    public static class SignatureMethodHMAC extends SignatureMethod {
        private final Mac mac;
        private final int outputBits;

        /** @param outputLength HMACOutputLength in bits, or null for the whole value */
        public SignatureMethodHMAC(Integer outputLength) throws NoSuchAlgorithmException {
            mac = Mac.getInstance("HmacSHA1");
            // For example, 128 is accepted and makes sign return 16 octets. 72, 168 or 100 are
            // rejected.
            outputBits = outputLength == null ? 160 : outputLength.intValue();
            if (outputBits < 80 || outputBits > 160 || outputBits % 8 != 0)
                throw new NoSuchAlgorithmException("Unsupported HMACOutputLength: " + outputBits);
        }

        public String getURI() {
            return "http://www.w3.org/2000/09/xmldsig#hmac-sha1";
        }

        private void init(Key key) throws InvalidKeyException {
            // The key's encoded octets are used directly as the HMAC key, so a SimpleKey or any
            // key with an encoding works.
            byte[] k = key.getEncoded();
            if (k == null)
                throw new InvalidKeyException("The HMAC key has no encoding");
            mac.init(new SecretKeySpec(k, "HmacSHA1"));
        }

        public void initSign(Key key) throws InvalidKeyException {
            init(key);
        }

        public void initVerify(Key key) throws InvalidKeyException {
            init(key);
        }

        public void update(byte[] data) {
            mac.update(data);
        }

        public byte[] sign() {
            byte[] value = mac.doFinal();
            // Truncation keeps the leading outputBits/8 octets of the 20-octet HMAC. doFinal also
            // resets the Mac for the next message under the same key.
            return java.util.Arrays.copyOf(value, outputBits / 8);
        }

        public boolean verify(byte[] value) {
            // verify recomputes the value through sign, which consumes the Mac state. A value of
            // any other length never matches.
            return MessageDigest.isEqual(sign(), value);
        }
    }
}
