/*
 * Reads TLS handshake vectors from a byte array: getBytes16 takes a two-byte big-endian length,
 * then exactly that many bytes, and throws SSLException when either part is cut short.
 */
package com.ibm.jsse2;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.net.ssl.SSLException;

/** Handshake bytes being read. */
class InputBuffer extends ByteArrayInputStream {

    InputBuffer(byte[] data) {
        super(data);
    }

    /** Reads a vector with a two-byte big-endian length in front. */
    byte[] getBytes16() throws IOException {
        if (available() < 2) {
            throw new SSLException("Truncated vector length");
        }
        // Example: bytes 0x01 0x02 give 258.
        int length = (read() << 8) | read();
        if (available() < length) {
            throw new SSLException("Truncated vector: " + length + " bytes announced, " + available() + " present");
        }
        byte[] bytes = new byte[length];
        read(bytes, 0, length);
        return bytes;
    }
}
