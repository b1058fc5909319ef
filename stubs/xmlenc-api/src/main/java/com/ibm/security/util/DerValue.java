// Stand-in for com.ibm.security.util.DerValue (an internal class of another JDK); only the members 012_dom calls.
package com.ibm.security.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** One DER tag-length-value with a single-byte tag. */
public class DerValue {
    private final byte tag;
    private final byte[] value;

    public DerValue(byte tag, byte[] value) {
        this.tag = tag;
        this.value = value.clone();
    }

    /** tagClass is 0x00, 0x40, 0x80 or 0xC0; the tag number must be below 31. */
    public static byte createTag(byte tagClass, boolean form, byte val) {
        byte tag = (byte) (tagClass | val);
        if (form) {
            tag |= (byte) 0x20;
        }
        return tag;
    }

    public void encode(OutputStream out) throws IOException {
        out.write(tag);
        writeLength(out, value.length);
        out.write(value);
    }

    public byte[] toByteArray() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encode(out);
        return out.toByteArray();
    }

    static void writeLength(OutputStream out, int len) throws IOException {
        if (len < 0x80) {
            out.write(len);
        } else {
            int n = 0;
            for (int l = len; l != 0; l >>>= 8) {
                n++;
            }
            out.write(0x80 | n);
            for (int i = n - 1; i >= 0; i--) {
                out.write(len >>> (8 * i));
            }
        }
    }
}
