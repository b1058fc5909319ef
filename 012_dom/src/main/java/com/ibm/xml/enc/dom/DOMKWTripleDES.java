/*
 * Wraps key bytes with Triple DES in CBC mode in two passes and unwraps them. wrap appends the
 * first eight bytes of the key's SHA-1 digest, encrypts that under a fresh random IV, puts the IV
 * in front, reverses the whole byte string, and encrypts it again under the fixed constantIv.
 * unwrap performs these steps in reverse order and then compares the checksum. One lazily created
 * cipher is shared by both directions, and no encryption-method parameters are accepted.
 * decryptKey admits only wrapped lengths of 32, 40 or 48 bytes.
 */
package com.ibm.xml.enc.dom;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.enc.EncryptedType;
import javax.xml.crypto.enc.keyinfo.EncryptedKey;
import javax.xml.crypto.enc.spec.EncryptionMethodParameterSpec;

import org.w3c.dom.Element;

public final class DOMKWTripleDES extends DOMEncryptionMethod {

    /**
     * IV for the outer pass; wrap and unwrap must use the same bytes, or the reversed inner data
     * comes out wrong.
     */
    private static final byte[] constantIv = { (byte)0x4a,
					       (byte)0xdd,
					       (byte)0xa2,
					       (byte)0x2c,
					       (byte)0x79,
					       (byte)0xe8,
					       (byte)0x21,
					       (byte)0x05 };
    private Cipher cipher;
    private boolean padding = false;
    private SecureRandom random = null;

    public DOMKWTripleDES(Integer keySize, AlgorithmParameterSpec parms)
	throws InvalidAlgorithmParameterException {
	// Passes this class's fixed algorithm identifier to the base class.
	super("http://www.w3.org/2001/04/xmlenc#kw-tripledes", keySize, parms);
    }

    /**
     * @param elem a DOM Element containg an any element
     */
    public DOMKWTripleDES(Element elem)
	throws MarshalException {   
	super(elem);
    }    

    /**
     * Only a null spec is accepted; keySize is not examined here.
     */
    protected void checkParams(Integer keySize, EncryptionMethodParameterSpec params)
	throws InvalidAlgorithmParameterException {

	if( params != null ) {
	    throw new InvalidAlgorithmParameterException("no parameters should be specified for TripleDES cipher algorithm");
	}
    }

    /**
     * Parameter content in the XML form is never valid for this method, so reading it always
     * fails.
     */
    protected EncryptionMethodParameterSpec unmarshalParams(Element elem)
	throws MarshalException {
	throw new MarshalException("no parameters should be specified for TripleDES cipher algorithm");
    }

    protected void marshalParams(Element elem, String prefix)
	throws MarshalException {
	throw new MarshalException("no parameters should be specified for TripleDES cipher algorithm");
    }

    /**
     * Reference comparison; with no parameters, both values are normally null and compare equal.
     */
    protected boolean paramsEqual(AlgorithmParameterSpec spec) {
	return getParameterSpec() == spec;
    }

    /**
     * No length limit beyond unwrap's own check: at least 16 bytes and a multiple of 8.
     */
    public byte[] decrypt( Key key, byte[] in )
	throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

	return unwrap(key, in);
    }

    public Key decryptKey(Key key,
			  byte[] encryptedKey,
			  AlgorithmMethod encryptionMethod)
	throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException,
	       NoSuchAlgorithmException {

	// Wrapped size is key + 8 checksum + 8 IV bytes, so 32, 40 and 48 correspond to 16-, 24- and
	// 32-byte keys.
	int size = encryptedKey.length;

	if( size != 32 && size != 40  && size != 48 ) {
	    throw new IllegalBlockSizeException("Unsupported encrypted key length " + size);
	}

	return unwrap(key, encryptedKey, encryptionMethod);
    }

    public byte[] encrypt(Key key, byte[] keyBytes,
			  EncryptedType encType)
	throws InvalidKeyException {

	// only wraps
	if( !( encType instanceof EncryptedKey ) ) {
	    throw new RuntimeException("Operation not supported");
	}

	try {
	    return wrap(key, keyBytes);
	} catch (IllegalBlockSizeException ex) {
	    throw (InvalidKeyException) new InvalidKeyException(ex.getMessage()).initCause(ex);
	}
    }

    public byte[] wrap(Key wrappingKey, Key key)
	throws InvalidKeyException, IllegalBlockSizeException {

	return wrap(wrappingKey, key.getEncoded());
    }

    /**
     * With NoPadding, the key length must be a multiple of 8; a 24-byte key becomes 32 bytes with
     * its checksum, then 40 bytes with the IV, and the output is 40 bytes.
     */
    private byte[] wrap(Key wrappingKey, byte[] key)
	throws InvalidKeyException, IllegalBlockSizeException {

	java.security.MessageDigest digest = null;
	try {
	    digest = java.security.MessageDigest.getInstance("SHA1");
	} catch (java.security.NoSuchAlgorithmException nosuchalgo) {
	    throw (InvalidKeyException) new InvalidKeyException(nosuchalgo.getMessage()).initCause(nosuchalgo);
	}

	// Only the first eight digest bytes are appended; unwrap compares exactly these.
	byte[] checkSum = digest.digest(key);

	byte [] checkedKey = new byte[key.length + 8];
	System.arraycopy(key, 0, checkedKey, 0, key.length);
	System.arraycopy(checkSum, 0, checkedKey, key.length, 8);

	byte[] iv = new byte[8];
	(new java.security.SecureRandom()).nextBytes(iv);
	IvParameterSpec ivSpec = new IvParameterSpec(iv);

	// Lookup failures are reported as InvalidKeyException, as the callers declare.
	if( cipher == null ) {
	    try {
		cipher = Cipher.getInstance("TripleDES/CBC/NoPadding");
	    } catch (java.security.NoSuchAlgorithmException nosuchalgo) {
		throw new InvalidKeyException(nosuchalgo.getMessage());
	    } catch (javax.crypto.NoSuchPaddingException nopadding) {
		throw new InvalidKeyException(nopadding.getMessage());
	    }
	}

	byte[] resultOfEncrypton = null;
	try {
	    cipher.init(Cipher.ENCRYPT_MODE, wrappingKey, ivSpec);
	} catch (InvalidAlgorithmParameterException invalidparams) {
	    throw new InvalidKeyException(invalidparams.getMessage());
	}
	
	try {
	    // A key length that is not a multiple of 8 makes this throw IllegalBlockSizeException,
	    // which encrypt converts to InvalidKeyException.
	    resultOfEncrypton = cipher.doFinal(checkedKey);
	} catch (BadPaddingException badpadding) {
	    new InvalidKeyException(badpadding.getMessage());
	}

	byte[] ivEncrKey = new byte[resultOfEncrypton.length + 8];

	// IV + encryptedkey
	System.arraycopy(iv, 0, ivEncrKey, 0, iv.length);
	// The IV travels with the data so that unwrap can recover it after the outer decryption.
	System.arraycopy(resultOfEncrypton, 0, ivEncrKey, iv.length, resultOfEncrypton.length);

	// reverse the <IV + encryptedKey>
	int length = ivEncrKey.length;

	// Byte-wise reversal: the last byte becomes the first, for example [a, b, c] becomes [c, b,
	// a].
	byte[] reversedIvEncrKey = new byte[ivEncrKey.length];
	for(int i=length-1, j=0; i>=0; i--, j++) {
	    reversedIvEncrKey[j] = ivEncrKey[i];
	}
	// The outer pass always uses the fixed IV, because unwrap has nothing else to start from.
	ivSpec = new IvParameterSpec(constantIv);

	try {
	    cipher.init(Cipher.ENCRYPT_MODE, wrappingKey, ivSpec);
	} catch (InvalidAlgorithmParameterException invalidparams) {
	    new InvalidKeyException(invalidparams.getMessage());
	}

	resultOfEncrypton = null;
	try {
	    resultOfEncrypton = cipher.doFinal(reversedIvEncrKey);
	} catch (BadPaddingException badpadding) {
	    new InvalidKeyException(badpadding.getMessage());
	}

	return resultOfEncrypton;
    }

    /**
     * Undoes wrap in reverse order: outer decryption under constantIv, byte reversal, inner
     * decryption under the recovered IV, then a checksum check.
     */
    public byte[] unwrap(Key wrappingKey, byte[] wrappedOctets)
	throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

	int wrappedOctetLen = wrappedOctets.length;

	if( wrappedOctetLen < 16 || (wrappedOctetLen % 8) != 0 ) {
	    throw new IllegalBlockSizeException("Unsupported wrapped key length " + wrappedOctetLen);
	}

	byte []resultOfDecryption = null;
	// Here lookup failures are reported as IllegalBlockSizeException instead of
	// InvalidKeyException.
	if( cipher == null ) {
	    try {
		cipher = Cipher.getInstance("TripleDES/CBC/NoPadding");
	    } catch (java.security.NoSuchAlgorithmException nosuchalgo) {
		throw new IllegalBlockSizeException(nosuchalgo.getMessage());
	    } catch (javax.crypto.NoSuchPaddingException nopadding) {
		throw new IllegalBlockSizeException(nopadding.getMessage());
	    }
	}

	try {
	    cipher.init(Cipher.DECRYPT_MODE, wrappingKey, new javax.crypto.spec.IvParameterSpec(constantIv));
	} catch (InvalidAlgorithmParameterException ex) {
	    throw new IllegalBlockSizeException(ex.getMessage());
	}
	resultOfDecryption = cipher.doFinal(wrappedOctets);
	int length = resultOfDecryption.length;
	// An in-place swap of ends toward the middle restores the IV-then-ciphertext order that wrap
	// built before reversing.
	for(int i=0; i<length / 2; i++) {
	    // swap
	    byte temp = resultOfDecryption[i];
	    resultOfDecryption[i] = resultOfDecryption[length - i -1];
	    resultOfDecryption[length - i - 1] = temp;
	}

	// After the reversal, the first eight bytes are the random IV from the inner pass.
	byte[] iv = new byte[8];
	System.arraycopy(resultOfDecryption, 0, iv, 0, 8);
	IvParameterSpec ivSpec = new IvParameterSpec(iv);
	try {
	    cipher.init(Cipher.DECRYPT_MODE, wrappingKey, ivSpec);
	} catch (InvalidAlgorithmParameterException ex) {
	    throw new IllegalBlockSizeException(ex.getMessage());
	}

	// Decrypts everything after the IV; the result is the key followed by its 8-byte checksum.
	byte[] encryptedKey = cipher.doFinal(resultOfDecryption,
					     8,
					     resultOfDecryption.length - 8);

	// take off the checksum;
	byte[] key = new byte[encryptedKey.length - 8];
	System.arraycopy(encryptedKey, 0, key, 0, key.length);

	java.security.MessageDigest digest = null;
	try {
	    digest = java.security.MessageDigest.getInstance("SHA1");
	} catch (java.security.NoSuchAlgorithmException nsae) {
	    throw new IllegalBlockSizeException(nsae.getMessage());
	}
	byte[] resultCheckSum = digest.digest(key);

	// Any mismatch against the recomputed digest prefix rejects the result as the wrong key or
	// altered data.
	for(int i=0; i<8; i++) {
	    if( resultCheckSum[i] != encryptedKey[key.length + i] ) {
		throw new IllegalBlockSizeException("check sum not the same");
	    }
	}

	return key;
    }

    public Key unwrap(Key wrappingKey, byte[] wrappedOctets,
			 AlgorithmMethod algorithm)
	throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
	// The key is built for the algorithm that Utils.mapAlgorithm derives from the given method's
	// algorithm URI.
	return genKey(unwrap(wrappingKey, wrappedOctets), Utils.mapAlgorithm(algorithm.getAlgorithm()));
    }

}
