/*
 * Wraps an input stream so that every byte read from it goes through an EncryptionEngine, one byte
 * per update call, and callers get the engine's output instead. getNextBytes reads underlying
 * bytes until the engine returns a non-empty chunk, calling doFinal once at end of input. read(),
 * then read(byte[],int,int) and skip, all hand out bytes from that chunk. The engine must already
 * be initialized before the first read.
 */
package com.ibm.xml.enc;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Input stream for encryption/decryption.
 *
 */
class EncryptionInputStream extends FilterInputStream {
    // Instance variables
    private EncryptionEngine fEncryptionEngine;
    /**
     * Current chunk of engine output; fIndex is the next position to return from it.
     */
    private byte[] fBuffer;
    private int fIndex;
    /**
     * Set after doFinal so later reads report end of stream without finalizing the engine twice.
     */
    private boolean fDoneFinal;

    EncryptionInputStream(InputStream is,
                          EncryptionEngine encryptionEngine) {
        super(is);
        fEncryptionEngine = encryptionEngine;
    }

    private byte[] getNextBytes()
        throws IOException {
        byte[] newData = null;
        while (true) {
            if (fDoneFinal)
                break;
            if (in == null)
                throw new IOException("Input stream closed");
            int c = super.read();
            if (fEncryptionEngine == null)
                throw new NullPointerException("Encryption engine not" +
                                               " specified");
            byte[] b = null;
            // End of underlying input: doFinal flushes what the engine still buffers, such as the
            // padded last cipher block.
            if (c < 0) {
                try {
                    b = fEncryptionEngine.doFinal();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                    throw new RuntimeException(e.getMessage());
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                    throw new RuntimeException(e.getMessage());
                }
                fDoneFinal = true;
            } else {
                b = fEncryptionEngine.update(new byte[] {(byte)c});
            }
            // update may return null or empty while the engine buffers a partial block (or, when
            // decrypting 3DES-CBC, the leading 8-byte IV), so the loop keeps reading.
            if (b != null && b.length > 0) {
                newData = b;
                break;
            }
        }
        return newData;
    }

    public int read()
        throws IOException {
        if (fBuffer == null || fIndex >= fBuffer.length) {
            fBuffer = getNextBytes();
            fIndex = 0;
        }
        int data = -1;
        // A null buffer means the engine has finished; masking keeps byte values in 0..255, apart
        // from the -1 end marker.
        if (fBuffer != null)
            data = fBuffer[fIndex++] & 0xff;
        return data;
    }

    public int read(byte[] b, int off, int len)
        throws IOException {
        if (b == null)
            throw new NullPointerException();
        else if (off < 0 || off >= b.length ||
                   len < 0 || off + len > b.length || off + len < 0)
            throw new IndexOutOfBoundsException();
        if (len == 0)
            return 0;
        int c = read();
        if (c < 0)
            return -1;
        b[off] = (byte)c;
        int i = 1;
        // An IOException after the first byte ends the read early and returns the count stored so
        // far.
        try {
            for ( ; i < len ; i++) {
                c = read();
                if (c < 0)
                    return i;
                b[off + i] = (byte)c;
            }
        } catch (IOException e) {
        }
        return i;
    }

    public long skip(long n)
        throws IOException {
        if (n <= 0)
            return 0;
        long skipped = n;
        byte[] b = new byte[0x800];
        while (skipped > 0) {
            // Reads at most 2048 bytes per pass; on -1 the result is the number actually consumed.
            int x = read(b, 0, (int)Math.min(b.length, skipped));
            if (x < 0)
                break;
            skipped -= x;
        }
        return n - skipped;
    }

    public int available()
        throws IOException {
        // Output size is unknown until the engine runs, so nothing is reported as available.
        return 0;
    }

    public boolean markSupported() {
        return false;
    }
}
