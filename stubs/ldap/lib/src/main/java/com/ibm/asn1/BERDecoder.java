// Stand-in for the com.ibm.asn1 ASN.1 library (outside code, no Maven artifact): written from its callers
// in 005_ibm (com.ibm.ldap). Basic Encoding Rules with definite lengths, read octet by octet from a stream
// (e.g. a socket), so a value is decoded as soon as its octets have arrived.
package com.ibm.asn1;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads definite-length BER one octet at a time: peekNextTag buffers identifier octets in ahead
 * without consuming them, next() drains that buffer before the stream, and pos counts the octets
 * consumed. decodeSequence, decodeSequenceOf and decodeSetOf record the value's end position and
 * return the new depth as an id. endOf(id) must name the innermost open value and closes it only
 * once pos reaches its end. nextIsImplicit changes the expected tag of the next header only.
 * Indefinite lengths and length fields over four octets throw ASN1Exception.
 */
public class BERDecoder extends ASN1Decoder {
    private final InputStream in;
    /** Octets consumed so far. */
    private long pos;
    /** Octets read ahead by peekNextTag, not yet consumed. */
    private int[] ahead = new int[8];
    private int aheadLen;
    /** End positions of the constructed values entered. */
    private long[] ends = new long[16];
    private int depth;
    private int implicitTag;
    private boolean implicit;

    public BERDecoder(InputStream in) {
        this.in = in;
    }

    public int getOctet() throws ASN1Exception {
        try {
            return in.read();
        } catch (IOException e) {
            throw new ASN1Exception("Read failed: " + e);
        }
    }

    private int next() throws ASN1Exception {
        int o;
        if (aheadLen > 0) {
            o = ahead[0];
            System.arraycopy(ahead, 1, ahead, 0, --aheadLen);
        } else {
            o = getOctet();
            if (o < 0)
                throw new ASN1Exception("Unexpected end of input");
        }
        pos++;
        return o;
    }

    /** Reads the identifier octets: returns the tag, with bit 31 set when the value is constructed. */
    private int readIdentifier(boolean peek) throws ASN1Exception {
        int i = 0;
        int o = peek ? peekOctet(i++) : next();
        int cls = (o >> 6) & 3;
        boolean cons = (o & 0x20) != 0;
        int n = o & 0x1F;
        if (n == 31) {
            n = 0;
            int b;
            do {
                b = peek ? peekOctet(i++) : next();
                if (n > (0x0FFFFFFF >> 7))
                    throw new ASN1Exception("Tag number too large");
                n = (n << 7) | (b & 0x7F);
            } while ((b & 0x80) != 0);
        }
        return ASN1Tag.makeTag(cls, n) | (cons ? 0x80000000 : 0);
    }

    private int peekOctet(int index) throws ASN1Exception {
        while (aheadLen <= index) {
            int o = getOctet();
            if (o < 0)
                throw new ASN1Exception("Unexpected end of input");
            if (aheadLen == ahead.length) {
                int[] a = new int[ahead.length * 2];
                System.arraycopy(ahead, 0, a, 0, aheadLen);
                ahead = a;
            }
            ahead[aheadLen++] = o;
        }
        return ahead[index];
    }

    public int peekNextTag() throws ASN1Exception {
        return readIdentifier(true) & 0x7FFFFFFF;
    }

    public void nextIsImplicit(int tag) {
        implicitTag = tag;
        implicit = true;
    }

    /** Reads tag and length of a value whose universal tag is given; returns its length. */
    private int header(int universal, boolean constructed) throws ASN1Exception {
        int expected = implicit ? implicitTag : ASN1Tag.makeTag(ASN1Tag.UNIVERSAL, universal);
        implicit = false;
        int id = readIdentifier(false);
        int tag = id & 0x7FFFFFFF;
        if (tag != expected)
            throw new ASN1Exception("Expected " + ASN1Tag.tagToString(expected) + ", got " + ASN1Tag.tagToString(tag));
        if (((id & 0x80000000) != 0) != constructed)
            throw new ASN1Exception(ASN1Tag.tagToString(tag) + " should be " + (constructed ? "constructed" : "primitive"));
        int o = next();
        if (o < 128)
            return checkInside(o);
        int n = o & 0x7F;
        if (n == 0)
            throw new ASN1Exception("Indefinite length not supported");
        if (n > 4)
            throw new ASN1Exception("Length too large");
        long len = 0;
        for (int i = 0; i < n; i++)
            len = (len << 8) | next();
        if (len > Integer.MAX_VALUE)
            throw new ASN1Exception("Length too large");
        return checkInside((int) len);
    }

    private int checkInside(int len) throws ASN1Exception {
        if (depth > 0 && pos + len > ends[depth - 1])
            throw new ASN1Exception("Value runs past the end of its enclosing value");
        return len;
    }

    private int enter(int universal) throws ASN1Exception {
        int len = header(universal, true);
        if (depth == ends.length) {
            long[] e = new long[depth * 2];
            System.arraycopy(ends, 0, e, 0, depth);
            ends = e;
        }
        ends[depth++] = pos + len;
        return depth;
    }

    public int decodeSequence() throws ASN1Exception {
        return enter(16);
    }

    public int decodeSequenceOf() throws ASN1Exception {
        return enter(16);
    }

    public int decodeSetOf() throws ASN1Exception {
        return enter(17);
    }

    public boolean endOf(int id) throws ASN1Exception {
        if (id != depth)
            throw new ASN1Exception("endOf(" + id + ") while " + depth + " value(s) are open");
        long end = ends[depth - 1];
        if (pos < end)
            return false;
        if (pos > end)
            throw new ASN1Exception("Read past the end of a constructed value");
        depth--;
        return true;
    }

    private byte[] contents(int universal) throws ASN1Exception {
        int len = header(universal, false);
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++)
            b[i] = (byte) next();
        return b;
    }

    private int toInt(byte[] b) throws ASN1Exception {
        if (b.length == 0 || b.length > 4)
            throw new ASN1Exception("Integer of " + b.length + " octets");
        int v = b[0]; // sign-extended
        for (int i = 1; i < b.length; i++)
            v = (v << 8) | (b[i] & 0xFF);
        return v;
    }

    public int decodeIntegerAsInt() throws ASN1Exception {
        return toInt(contents(2));
    }

    public int decodeEnumeration() throws ASN1Exception {
        return toInt(contents(10));
    }

    public byte[] decodeOctetString() throws ASN1Exception {
        return contents(4);
    }
}
