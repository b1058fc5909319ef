/*
 * Implements the RSA PKCS#1 v1.5 key-transport method of XML Encryption through one JCE
 * "RSA/ECB/PKCS1PADDING" cipher, created on first use and shared by encrypt, decrypt, wrap and
 * both unwrap variants. Each operation checks its arguments and, when a key size was given, the
 * RSA key's modulus size. It then initializes the cipher in the mode it needs before the one-shot
 * call, so the mode left by an earlier call never carries over. The method takes no parameters:
 * checkParams rejects any spec, and reading or writing a parameters element always throws.
 */
package com.ibm.xml.enc.dom;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.enc.EncryptedType;
import javax.xml.crypto.enc.spec.EncryptionMethodParameterSpec;

import org.w3c.dom.Element;

/**
 * A DOM-based implementation of the RSA v1.5 EncryptionMethod algorithm.
 */
public final class DOMRSA15 extends DOMEncryptionMethod
{
    /**
     * Null until whichever operation first needs it creates it.
     */
    private Cipher cipher; // rsa
    private boolean         padding;

    private SecureRandom random;	


    /**
     * Creates a <code>DOMRSA15</code> with the
     * specified key size and <code>AlgorithmParameterSpec</code>.
     *
     * @param params the algorithm-specific params (may be <code>null</code>)
     * @throws InvalidAlgorithmParameterException if the specified parameters
     *    are invalid for this algorithm
     */
    public DOMRSA15(Integer keySize, AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
        super("http://www.w3.org/2001/04/xmlenc#rsa-1_5", keySize, params);	    
        padding = false;
        random = null;
    }

    /**
     * Creates a <code>DOMRSA15</code> from the specified parameters.
     * @param rsa1_5Elem element that uniquely identifies the EncryptionMethod 
     * algorithm to be applied to the data.
     * @throws MarshalException if the element does not contain a 
     * valid EncryptionMethod.
     */
    public DOMRSA15(Element rsa1_5Elem) throws MarshalException {
        super(rsa1_5Elem);	    
        padding = false;
        random = null;
    }

    public String getAlgorithmConstant() {
        return "http://www.w3.org/2001/04/xmlenc#rsa-1_5";
    }

    protected void checkParams(Integer keySize, EncryptionMethodParameterSpec params) 
            throws InvalidAlgorithmParameterException {
        // Only a null spec passes, as RSA v1.5 carries no algorithm parameters.
        if (params != null) {
            throw new InvalidAlgorithmParameterException("no parameters should be specified for RSA-v1.5 cipher algorithm");
        }
    }

    protected EncryptionMethodParameterSpec unmarshalParams(Element paramsElem) throws MarshalException {
        // Any parameters element in parsed input is an error for this algorithm.
        throw new MarshalException("no parameters should be specified for RSA-v1.5 cipher algorithm");
    }

    protected void marshalParams(Element parent, String prefix) throws MarshalException {
        throw new MarshalException("no parameters should be specified for RSA-v1.5 cipher algorithm");
    }

    protected boolean paramsEqual(AlgorithmParameterSpec spec) {
        // Reference comparison: it is true when both specs are the same object, including when
        // both are null, which is the normal case here since checkParams admits only a null spec.
        if (getParameterSpec() == spec) {
            return true;
        }
        else {
            return false;
        }
    }

    public byte[] decrypt(Key key, byte[] content) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        if (key == null || content == null) {
            throw new NullPointerException("key or cipher cannot be null");
        }

        // When a key size is set, the key is cast to RSAPrivateKey and its modulus bit length must
        // be within 7 bits of that size. With a size of 2048, moduli of 2041 to 2055 bits pass,
        // while 2040 or 2056 bits throw InvalidKeyException.
        Integer keySize = getKeySize();
        if (keySize != null) {
            int ks = keySize.intValue();
            int cur = ((RSAPrivateKey) key).getModulus().bitLength();
            if (cur != ks) {
                // tolerate a modulus length that differs by less than 8 bits
                if (cur < ks) {
                    if ((ks - cur) >= 8) {
                        throw new InvalidKeyException("Keysize doesn't match the specified keysize of EncryptionMethod");
                    }
                } else if (cur > ks) {
                    if ((cur - ks) >= 8) {
                        throw new InvalidKeyException("Keysize doesn't match the specified keysize of EncryptionMethod");
                    }
                }
            }
        }
        // Lazy creation as in the other operations; a missing provider is reported as
        // InvalidKeyException so callers see only the declared checked exceptions.
        if (cipher == null) {	    
            try {
                cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            } catch (NoSuchAlgorithmException e) {
                throw new InvalidKeyException("RSA/ECB/PKCS1PADDING Cipher not found");
            } catch (NoSuchPaddingException e) {
                throw new InvalidKeyException("RSA/ECB/PKCS1PADDING");
            }
        }
        // Re-initializing on every call is needed because the shared cipher may have been left in
        // encrypt, wrap or unwrap mode.
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(content);
    }

    public Key decryptKey(Key kek, byte[] content, AlgorithmMethod keyAlgorithm) 
            throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException
    {
        // Unwraps with the key-encryption key; keyAlgorithm decides what kind of Key comes back.
        return unwrap(kek, content, keyAlgorithm);
    }

    public byte[] encrypt(Key key, byte[] content, EncryptedType encType)  
            throws InvalidKeyException, IllegalBlockSizeException
    {
        if (key == null || content == null) {
            throw new NullPointerException();
        }
        // Encryption needs the public half, so a private key is refused before the key-size check
        // casts to RSAKey.
        if (!(key instanceof RSAPublicKey)) {
            throw new InvalidKeyException("key must be a RSAPublicKey");
        }
        Integer ks = getKeySize();
        if (ks != null) {
            Utils.checkKeySize(ks, (RSAKey) key);
        }

        if (cipher == null) {	    
            try {
                cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            } catch (NoSuchAlgorithmException e) {
                throw new InvalidKeyException("RSA/ECB/PKCS1PADDING Cipher not found");
            } catch (NoSuchPaddingException e) {
                throw new InvalidKeyException("RSA/ECB/PKCS1PADDING");
            }
        }
        cipher.init(Cipher.ENCRYPT_MODE, key);
        try {
            // BadPaddingException and IllegalStateException are rethrown unchecked, which keeps
            // the declared exceptions to key and block-size problems.
            return cipher.doFinal(content);
        } catch (IllegalStateException e) {
            throw new RuntimeException(e.getMessage());
        } catch (BadPaddingException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public byte[] wrap(Key wrappingKey, Key key) throws InvalidKeyException, IllegalBlockSizeException {
	if (wrappingKey == null || key == null) {
	    throw new NullPointerException();
	}
	Integer ks = getKeySize();
	if (ks != null) {
	    Utils.checkKeySize(ks.intValue(), (RSAKey) wrappingKey);
	}
	// Only AES, TripleDES, DESede or RSA keys are wrapped, matched ignoring case, so "aes" passes
	// while an HmacSHA256 key is rejected before the cipher is touched.
	String alg = key.getAlgorithm();
	if (!alg.equalsIgnoreCase("AES") && !alg.equalsIgnoreCase("TripleDES") && !alg.equalsIgnoreCase("DESede")
	    && !alg.equalsIgnoreCase("RSA")) {
	    throw new InvalidKeyException("Wrapping of " + alg + " is not supported");
	}

	if (cipher==null) {
	    try {
		cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
	    } catch (NoSuchAlgorithmException e) {
		throw new InvalidKeyException("RSA/ECB/PKCS1PADDING Cipher not found");
	    } catch (NoSuchPaddingException e) {
		throw new InvalidKeyException("RSA/ECB/PKCS1PADDING");
	    }
	}
	// WRAP_MODE lets the cipher take the key object itself and encode it, rather than raw bytes.
	cipher.init(Cipher.WRAP_MODE, wrappingKey);
	try {
	    return cipher.wrap(key);	    
	} catch(IllegalStateException e) {
	    throw new RuntimeException(e.getMessage());
	}	
    }

    public byte[] unwrap(Key key, byte[] content) 
            throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Returns the decrypted key bytes without turning them into a Key object.
        return unwrapKeyRaw(key, content);
    }

    public Key unwrap(Key key, byte[] data, AlgorithmMethod keyAlgorithm) 
            throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException
    {
        if (key == null || data == null) {
            throw new NullPointerException("key pr cipher data cannot be null");
        }
        if (!(key instanceof RSAPrivateKey)) {
            throw new InvalidKeyException("key must be a RSAPrivateKey");
        }
        Integer ks = getKeySize();
        if (ks != null) {
            Utils.checkKeySize(ks.intValue(), (RSAKey) key);
        }

        if (cipher == null) {	    
            try {
                cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            } catch (NoSuchAlgorithmException e) {
                throw new InvalidKeyException("RSA/ECB/PKCS1PADDING Cipher not found");
            } catch (NoSuchPaddingException e) {
                throw new InvalidKeyException("RSA/ECB/PKCS1PADDING");
            }
        }
        cipher.init(Cipher.UNWRAP_MODE, key);

        // The JCE name that Utils.mapAlgorithm gives for the key algorithm's identifier picks the
        // unwrap type: any name other than RSA yields a secret key.
        String cekAlg = Utils.mapAlgorithm(keyAlgorithm.getAlgorithm());
        if (!cekAlg.equals("RSA")) {
            return cipher.unwrap(data, cekAlg, Cipher.SECRET_KEY);
        }
        else {
            Key ki;
            // For RSA the bytes are tried first as a private key, then as a public key. If either
            // attempt inside the try throws, one more public-key attempt is made, and its failure
            // reaches the caller. Two null results end in InvalidKeyException.
            try {
                ki = cipher.unwrap(data, cekAlg, Cipher.PRIVATE_KEY);
                if (ki != null) {
                    return ki;
                }
                ki = cipher.unwrap(data, cekAlg, Cipher.PUBLIC_KEY);
                if (ki != null) {
                    return ki;
                }
            } catch (Exception e) {
                // fall back to unwrapping as a public key
                return cipher.unwrap(data, cekAlg, Cipher.PUBLIC_KEY);
            }
            throw new InvalidKeyException();
        }
    }

    /**
     * Shared body of the byte-returning unwrap. It makes the same key checks as the Key-returning
     * unwrap, but then runs a plain DECRYPT_MODE doFinal.
     */
    private byte[] unwrapKeyRaw(Key key, byte[] content) 
            throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

        if (key == null || content == null) {
            throw new NullPointerException("key or cipher data cannot be null");
        }

        if (!(key instanceof RSAPrivateKey)) {
            throw new InvalidKeyException("key must be a RSAPrivateKey");
        }
        Integer ks = getKeySize();
        if (ks != null) {
            Utils.checkKeySize(ks.intValue(), (RSAKey) key);
        }

        if (cipher == null) {	    
            try {
                cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            } catch (NoSuchAlgorithmException e) {
                throw new InvalidKeyException("RSA/ECB/PKCS1PADDING Cipher not found");
            } catch (NoSuchPaddingException e) {
                throw new InvalidKeyException("RSA/ECB/PKCS1PADDING");
            }
        }
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(content);
    }


}
