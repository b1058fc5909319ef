// Stand-in for the com.ibm.asn1 ASN.1 library (outside code, no Maven artifact): written from its callers
// in 005_ibm (com.ibm.ldap). Basic Encoding Rules with definite lengths: each open constructed value
// collects its contents in its own buffer and is written, with its length, into the enclosing one by endOf.
package com.ibm.asn1;

import java.io.ByteArrayOutputStream;
import java.util.Stack;

/**
 * Each encodeSequence, encodeSequenceOf or encodeSetOf pushes a tag with a fresh buffer and
 * returns the stack size as its id. Primitives go into the top buffer, or into out when nothing is
 * open. endOf(id) must close the innermost value and writes its tag, length and contents one level
 * down. toByteArray returns only what reached out. finish throws while any value is open, and init
 * clears everything.
 */
public class BEREncoder extends ASN1Encoder {
    private ByteArrayOutputStream out;
    /** Open constructed values: each entry is {Integer tag, ByteArrayOutputStream contents}. */
    private Stack open;
    private int implicitTag;
    private boolean implicit;

    public BEREncoder() {
        init();
    }

    public void init() {
        out = new ByteArrayOutputStream();
        open = new Stack();
        implicit = false;
    }

    public void finish() throws ASN1Exception {
        if (!open.empty())
            throw new ASN1Exception(open.size() + " constructed value(s) not closed");
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public void nextIsImplicit(int tag) {
        implicitTag = tag;
        implicit = true;
    }

    private ByteArrayOutputStream current() {
        return open.empty() ? out : (ByteArrayOutputStream) ((Object[]) open.peek())[1];
    }

    private int takeTag(int universal) {
        if (implicit) {
            implicit = false;
            return implicitTag;
        }
        return ASN1Tag.makeUniversalTag(universal);
    }

    static void writeTag(ByteArrayOutputStream b, int tag, boolean constructed) {
        int first = (ASN1Tag.getTagClass(tag) << 6) | (constructed ? 0x20 : 0);
        int n = ASN1Tag.getTagNumber(tag);
        if (n < 31) {
            b.write(first | n);
            return;
        }
        b.write(first | 31);
        int shift = 28;
        while (shift > 0 && (n >>> shift) == 0)
            shift -= 7;
        for (; shift > 0; shift -= 7)
            b.write(0x80 | ((n >>> shift) & 0x7F));
        b.write(n & 0x7F);
    }

    static void writeLength(ByteArrayOutputStream b, int len) {
        if (len < 128) {
            b.write(len);
            return;
        }
        int bytes = 1;
        while ((len >>> (8 * bytes)) != 0)
            bytes++;
        b.write(0x80 | bytes);
        for (int i = bytes - 1; i >= 0; i--)
            b.write((len >>> (8 * i)) & 0xFF);
    }

    private void primitive(int universal, byte[] contents) {
        ByteArrayOutputStream b = current();
        writeTag(b, takeTag(universal), false);
        writeLength(b, contents.length);
        b.write(contents, 0, contents.length);
    }

    private int constructed(int universal) {
        open.push(new Object[] { Integer.valueOf(takeTag(universal)), new ByteArrayOutputStream() });
        return open.size();
    }

    public int encodeSequence() {
        return constructed(16);
    }

    public int encodeSequenceOf() {
        return constructed(16);
    }

    public int encodeSetOf() {
        return constructed(17);
    }

    public void endOf(int id) throws ASN1Exception {
        if (id != open.size())
            throw new ASN1Exception("endOf(" + id + ") while " + open.size() + " value(s) are open");
        Object[] c = (Object[]) open.pop();
        byte[] contents = ((ByteArrayOutputStream) c[1]).toByteArray();
        ByteArrayOutputStream b = current();
        writeTag(b, ((Integer) c[0]).intValue(), true);
        writeLength(b, contents.length);
        b.write(contents, 0, contents.length);
    }

    /** Two's complement in the fewest octets. */
    static byte[] integerOctets(int v) {
        int n = 4;
        while (n > 1) {
            int top = (v >> (8 * (n - 1))) & 0xFF;
            int nextBit = (v >> (8 * (n - 1) - 1)) & 1;
            if ((top == 0 && nextBit == 0) || (top == 0xFF && nextBit == 1))
                n--;
            else
                break;
        }
        byte[] r = new byte[n];
        for (int i = 0; i < n; i++)
            r[i] = (byte) (v >> (8 * (n - 1 - i)));
        return r;
    }

    public void encodeInteger(int value) {
        primitive(2, integerOctets(value));
    }

    public void encodeEnumeration(int value) {
        primitive(10, integerOctets(value));
    }

    public void encodeBoolean(boolean value) {
        primitive(1, new byte[] { (byte) (value ? 0xFF : 0) });
    }

    public void encodeNull() {
        primitive(5, new byte[0]);
    }

    public void encodeOctetString(byte[] value) {
        primitive(4, value);
    }
}
