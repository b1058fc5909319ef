/*
 * Implements AES in CBC mode for an XML encryption method, keeping the initialization vector as
 * the first block of every cipher value. Construction goes through DOMEncryptionMethod, and the
 * parameter hooks reject any parameters, since this algorithm takes none. encrypt and decrypt
 * lazily create one shared Cipher and reinitialise it on each call, so calls on one instance must
 * not overlap. decryptKey turns decrypted bytes into a Key, while the wrap and unwrap entry points
 * are unsupported.
 */
package com.ibm.xml.enc.dom;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.enc.EncryptedType;
import javax.xml.crypto.enc.spec.EncryptionMethodParameterSpec;

import org.w3c.dom.Element;

/**
 * DOM-based implementation of AES CBC.
 */
public final class DOMAESCBC extends DOMEncryptionMethod {
    /**
     * Null when tracing is off; every trace call below checks this first.
     */
    private static Debug debug = Debug.getInstance("xmlenc");

    /**
     * Created on the first encrypt or decrypt and reused afterward; each call runs init again
     * before use, which resets its mode and IV.
     */
    private Cipher cipher;

    public DOMAESCBC(String algorithm, Integer keySize,
                         AlgorithmParameterSpec spec)
        throws InvalidAlgorithmParameterException
    {
        super(algorithm, keySize, spec);
    }

    public DOMAESCBC(Element em, String algorithm)
        throws MarshalException
    {
        super(em);
    }

    /**
     * Accepts any key size here but rejects every non-null parameter spec.
     */
    protected void checkParams(
        Integer keySize, EncryptionMethodParameterSpec params)
        throws InvalidAlgorithmParameterException
    {
        if (params != null)
            throw new InvalidAlgorithmParameterException
                ("no parameters should be specified for AES cipher algorithm");
    }
    
    protected EncryptionMethodParameterSpec unmarshalParams(Element params)
        throws MarshalException
    {
        throw new MarshalException
            ("no parameters should be specified for AES cipher algorithm");
    }
    
    protected void marshalParams(Element parent, String dsPrefix)
        throws MarshalException
    {
        throw new MarshalException
            ("no parameters should be specified for AES cipher algorithm");
    }

    /**
     * Compares by reference, so two specs match only when they are the same object, including both
     * being null.
     */
    protected boolean paramsEqual(AlgorithmParameterSpec spec)
    {
        return (getParameterSpec() == spec);
    }    

    public byte[] decrypt(Key key, byte[] data)
            throws InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        if (key == null) {
            throw new NullPointerException
                ("key or cipher cannot be null");
        }
        if (!(key instanceof SecretKey)) {
            throw new InvalidKeyException("key must be SecretKey");
        }
        if (cipher == null) {
            cipher = getCipher("decrypt");
        }
        // Example: with the 16-byte AES block, a 48-byte cipher value yields an IV from bytes 0 to
        // 15 and 32 bytes of cipher text passed to doFinal; anything under 16 bytes is rejected
        // here.
        byte iv[] = new byte[cipher.getBlockSize()];              // The iv is prepended to the cipher text
        if (data.length < iv.length)
            throw new IllegalBlockSizeException("cipher value is shorter than the IV");
        System.arraycopy(data, 0, iv, 0, iv.length);          // Copy the iv 
        IvParameterSpec ivps = new IvParameterSpec(iv);
        try  {
           cipher.init(Cipher.DECRYPT_MODE, key, ivps);
        } catch (InvalidAlgorithmParameterException iape) {
                // A rejected IV is traced and then reported as IllegalBlockSizeException, so
                // callers only handle the exceptions this method declares.
                if (debug != null) {
                    debug.trace("xmlenc", "DOMAESCBC", "decrypt", iape);
                }
                throw new IllegalBlockSizeException(iape.getMessage());

        }
        // Skips the IV block; the cipher checks and strips the padding, and a mismatch surfaces as
        // BadPaddingException.
        byte[] out = cipher.doFinal(data, iv.length, data.length-iv.length);
        if (debug != null) {
            debug.trace("DOMAESCBC", "decrypt",
                        "encrypting data: "+Utils.base64EncodeNoWhite(data));
            debug.trace("DOMAESCBC", "decrypt",
                        "decrypted text length: "+out.length);
        }

        return out;
    }

    public Key decryptKey(Key key, byte[] ek, AlgorithmMethod em)
            throws InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, NoSuchAlgorithmException
    {
        // Decrypts the key bytes with this method, then lets genKey build a Key for the algorithm
        // name that Utils.mapAlgorithm derives from em.
        return genKey(decrypt(key, ek), Utils.mapAlgorithm(em.getAlgorithm()));
    }

    public byte[] encrypt(Key key, byte[] data, EncryptedType et) throws InvalidKeyException
    {

        if (key == null || data == null) {
            throw new NullPointerException();
        }
        if (!(key instanceof SecretKey)) {
            throw new InvalidKeyException("key must be SecretKey");
        }
        if (debug != null) {
            debug.trace("DOMAESCBC", "decryptKey",
                        "encrypting data length: "+data.length);
        }

        //Initial Block of cipherText is processed as c0 = encrypt(K, iv ^ x)
        if (cipher  == null) {
            cipher = getCipher("encrypt");
        }
        // No IV is supplied, so the cipher generates a fresh one, which getIV reads back below.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] out = null;
        // Any failure here, including padding or block size errors, is rethrown as
        // InvalidKeyException with the original as its cause.
        try {
            out = cipher.doFinal(data);
        } catch (Exception nsae) {
             if (debug != null) {
                    debug.trace("DOMAESCBC", "encrypt",
                        nsae);
             }
             InvalidKeyException ike = new InvalidKeyException(nsae.getMessage());
             ike.initCause(nsae);
             throw ike;
        }
        // Output is the IV followed by the cipher text; for example, 20 bytes of data pad to 32,
        // giving 16 + 32 = 48 bytes, which decrypt splits back apart.
        byte cipherText[] = new byte[out.length + cipher.getBlockSize()];
        byte iv[] = cipher.getIV();
        // Prepend the iv as the first block
        System.arraycopy(iv, 0, cipherText, 0, iv.length);
        System.arraycopy(out, 0, cipherText, iv.length, out.length);
        return cipherText;
    }

    /**
     * This class does not offer key wrapping; all three wrap and unwrap methods throw
     * UnsupportedOperationException.
     */
    public byte[] wrap(Key wrappingKey, Key keyToBeWrapped)
        throws InvalidKeyException, IllegalBlockSizeException
    {
        throw new UnsupportedOperationException("Wrap is not supported");
    }
    
    public byte[] unwrap(Key unwrappingKey, byte[] wrappedKey)
            throws InvalidKeyException, BadPaddingException,
                   IllegalBlockSizeException
    {
        throw new UnsupportedOperationException("Unwrap is not supported");
    }

    public Key unwrap (Key key, byte[] ek, AlgorithmMethod em)
            throws InvalidKeyException, BadPaddingException,
                        IllegalBlockSizeException
    {

        throw new UnsupportedOperationException("Unwrap is not supported");
    }

    /**
     * Prefers ISO10126 padding and falls back to PKCS5 padding if the provider lacks it; direction
     * only labels the trace, and failure of both becomes InvalidKeyException.
     */
    public Cipher getCipher(String direction) throws InvalidKeyException
    {
        Cipher c = null;
        try {
            c = Cipher.getInstance("AES/CBC/ISO10126Padding");
        } catch (Exception nsae) {
            try {
                c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            } catch (Exception e){
                if (debug != null) {
                    debug.trace("xmlenc", "DOMAESCBC", direction, e);
                }
                InvalidKeyException ike = new InvalidKeyException(e.getMessage());
                ike.initCause(e);
                throw ike;
            }
        }
        return c;
    }

}
