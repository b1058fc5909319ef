// Stand-in for com.ibm.security.x509.AlgorithmId (an internal class of another JDK); only the members 012_dom calls.
package com.ibm.security.x509;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import com.ibm.security.util.DerValue;
import com.ibm.security.util.ObjectIdentifier;

/**
 * An X.509 AlgorithmIdentifier, SEQUENCE { algorithm OID, parameters ANY OPTIONAL }. The
 * parameters are kept as their DER encoding.
 */
public class AlgorithmId {
    private static final String[][] NAMES = {
        {"SHA-1", "1.3.14.3.2.26"}, {"SHA1", "1.3.14.3.2.26"},
        {"SHA-224", "2.16.840.1.101.3.4.2.4"},
        {"SHA-256", "2.16.840.1.101.3.4.2.1"}, {"SHA-384", "2.16.840.1.101.3.4.2.2"},
        {"SHA-512", "2.16.840.1.101.3.4.2.3"}, {"MD5", "1.2.840.113549.2.5"},
    };
    private static final byte[] DER_NULL = {0x05, 0x00};

    private final ObjectIdentifier oid;
    private final byte[] params;

    public AlgorithmId(ObjectIdentifier oid, byte[] encodedParams) {
        this.oid = oid;
        this.params = encodedParams == null ? null : encodedParams.clone();
    }

    /** Digest algorithms by JCA name; their parameters are an explicit NULL. */
    public static AlgorithmId get(String name) throws NoSuchAlgorithmException {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i][0].equalsIgnoreCase(name)) {
                try {
                    return new AlgorithmId(new ObjectIdentifier(NAMES[i][1]), DER_NULL);
                } catch (IOException e) {
                    throw new NoSuchAlgorithmException(e.getMessage());
                }
            }
        }
        throw new NoSuchAlgorithmException("unknown algorithm " + name);
    }

    public byte[] encode() throws IOException {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        oid.encode(content);
        if (params != null) {
            content.write(params);
        }
        return new DerValue((byte) 0x30, content.toByteArray()).toByteArray();
    }
}
