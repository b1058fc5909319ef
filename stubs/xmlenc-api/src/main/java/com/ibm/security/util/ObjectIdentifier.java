// Stand-in for com.ibm.security.util.ObjectIdentifier (an internal class of another JDK); only the members 012_dom calls.
package com.ibm.security.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;

/** An ASN.1 OBJECT IDENTIFIER made from its dotted form, e.g. "1.2.840.113549.1.1.8". */
public final class ObjectIdentifier {
    private final String dotted;
    private final byte[] content;

    public ObjectIdentifier(String dotted) throws IOException {
        String[] parts = dotted.split("\\.", -1);
        if (parts.length < 2) {
            throw new IOException("OID needs at least two components: " + dotted);
        }
        BigInteger[] arcs = new BigInteger[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                arcs[i] = new BigInteger(parts[i]);
                if (arcs[i].signum() < 0) {
                    throw new NumberFormatException("negative arc");
                }
            }
        } catch (NumberFormatException e) {
            throw new IOException("bad OID " + dotted + ": " + e.getMessage());
        }
        if (arcs[0].intValue() > 2 || (arcs[0].intValue() < 2 && arcs[1].intValue() > 39)) {
            throw new IOException("bad first arcs in OID " + dotted);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeArc(out, arcs[0].multiply(BigInteger.valueOf(40)).add(arcs[1]));
        for (int i = 2; i < arcs.length; i++) {
            writeArc(out, arcs[i]);
        }
        this.dotted = dotted;
        this.content = out.toByteArray();
    }

    /** base-128, high bit set on all but the last octet */
    private static void writeArc(ByteArrayOutputStream out, BigInteger arc) {
        int groups = Math.max(1, (arc.bitLength() + 6) / 7);
        for (int g = groups - 1; g >= 0; g--) {
            int b = arc.shiftRight(7 * g).intValue() & 0x7f;
            out.write(g == 0 ? b : (b | 0x80));
        }
    }

    public void encode(OutputStream out) throws IOException {
        new DerValue((byte) 0x06, content).encode(out);
    }

    public boolean equals(Object o) {
        return o instanceof ObjectIdentifier && ((ObjectIdentifier) o).dotted.equals(dotted);
    }

    public int hashCode() {
        return dotted.hashCode();
    }

    public String toString() {
        return dotted;
    }
}
