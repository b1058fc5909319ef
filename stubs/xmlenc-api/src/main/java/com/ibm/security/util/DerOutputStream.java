// Stand-in for com.ibm.security.util.DerOutputStream (an internal class of another JDK); only the members 012_dom calls.
package com.ibm.security.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Collects DER encodings. */
public class DerOutputStream extends ByteArrayOutputStream {
    public void putOctetString(byte[] octets) throws IOException {
        new DerValue((byte) 0x04, octets).encode(this);
    }

    public void putSequence(DerValue[] seq) throws IOException {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (int i = 0; i < seq.length; i++) {
            seq[i].encode(content);
        }
        new DerValue((byte) 0x30, content.toByteArray()).encode(this);
    }

}
