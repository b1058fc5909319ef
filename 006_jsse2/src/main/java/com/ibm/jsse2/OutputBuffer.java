package com.ibm.jsse2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.net.ssl.SSLException;

/** Handshake bytes being written. */
class OutputBuffer extends ByteArrayOutputStream {

    /** Writes a vector with a two-byte big-endian length in front. */
    void putBytes16(byte[] bytes) throws IOException {
        if (bytes.length > 0xFFFF) {
            throw new SSLException("Vector too long: " + bytes.length);
        }
        write(bytes.length >> 8);
        write(bytes.length);
        write(bytes, 0, bytes.length);
    }
}
