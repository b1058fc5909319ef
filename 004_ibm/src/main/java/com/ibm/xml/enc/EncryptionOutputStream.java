package com.ibm.xml.enc;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Encryption output stream
 */
class EncryptionOutputStream
    extends FilterOutputStream {

    // fields

    // encryption engine
    private EncryptionEngine fEncryptionEngine;
    // is doFinal() method called?
    private boolean fDoneFinal;

    // constructors

    /**
     * Constructs an encryption output stream.
     */
    EncryptionOutputStream(OutputStream out,
                           EncryptionEngine ee) {
        // The engine may be null here; write and doFinal reject a null engine when they are
        // called, not at construction.
        super(out);
        fEncryptionEngine = ee;
    } // <init>(OutputStream,EncryptionEngine)

    // methods

    /**
     * Returns the underlying output stream.
     */
    OutputStream getOutputStream() {
        return out;
    } // getOutputStream():OutputStream

    /**
     * Finishes the encryption and writes the remaining encrypted data
     * to the output stream.
     */
    void doFinal() 
        throws IOException {
        doFinal(null);
    } // doFinal()

    /**
     * Finishes the encryption with the given input, if any, and writes
     * the remaining encrypted data to the output stream.
     */
    void doFinal(byte[] input) 
        throws IOException {
        // The engine's doFinal is always invoked, even with a null input, so the cipher is
        // finished exactly once per call.
        if (fEncryptionEngine == null)
            throw new NullPointerException("Encryption engine not specified");
        byte [] output = null;
        try {
            if (input != null)
                output = fEncryptionEngine.doFinal(input);
            else
                output = fEncryptionEngine.doFinal();
        } catch (BadPaddingException exc) {
            exc.printStackTrace();
            throw new RuntimeException(exc.getMessage());
        } catch (IllegalBlockSizeException exc) {
            exc.printStackTrace();
            throw new RuntimeException(exc.getMessage());
        }
        // Set before writing, so a failing write during close does not run the engine's doFinal a
        // second time.
        fDoneFinal = true;
        if (output != null && output.length > 0)
            writeBytes(output);
    } // doFinal(byte[])

    /**
     * Writes the bytes to the output stream.
     */
    private void writeBytes(byte[] bytes) 
        throws IOException {
        // super.write goes straight to the underlying stream; calling this.write would encrypt the
        // ciphertext again.
        for (int b : bytes)
            super.write(b);
    } // writeBytes(byte[])

    /**
     * Encrypts the byte and writes the result to the output stream.
     */
    public void write(int b) 
        throws IOException {
        if (fEncryptionEngine == null)
            throw new NullPointerException("Encryption engine not specified");
        // Every plaintext byte passes through here, including those from write(byte[]), which
        // FilterOutputStream splits into single-byte writes. The engine may buffer a partial block
        // and return nothing.
        byte[] output = fEncryptionEngine.update(new byte[] {(byte)b});
        if (output != null && output.length > 0)
            writeBytes(output);
    } // write(int)

    /**
     * Finishes the cipher once, then flushes and closes the underlying stream.
     */
    public void close()
        throws IOException {
        try {
            if (! fDoneFinal)
                doFinal();
        } finally {
            super.close();
        }
    } // close()

} // class EncryptionOutputStream
