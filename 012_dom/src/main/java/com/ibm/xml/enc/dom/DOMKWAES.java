/*
 * Wraps raw key bytes with AES in ECB mode using six rounds over 64-bit blocks, and unwraps them
 * again. The fixed eight-byte PREFIX is the starting integrity value on wrap and must reappear
 * after unwrap. encrypt and wrap(Key, Key) both feed the private byte-array wrap, while decrypt
 * and decryptKey feed unwrap; the three-argument unwrap then turns the recovered bytes into a Key
 * through genKey. One lazily created cipher is kept in a field and shared by both directions. No
 * encryption-method parameters are accepted in object or XML form.
 */
package com.ibm.xml.enc.dom;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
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

public final class DOMKWAES extends DOMEncryptionMethod {

    private static Debug debug = Debug.getInstance("xmlenc");
    /**
     * Starting value of A when wrapping; unwrap rejects the result unless A ends up equal to these
     * same eight bytes, so a wrong key or altered input fails there.
     */
    private static byte[] PREFIX = {(byte)0xa6, (byte)0xa6, (byte)0xa6, (byte)0xa6, (byte)0xa6, (byte)0xa6, (byte)0xa6, (byte)0xa6};
    /**
     * Created on the first wrap or unwrap and reused afterwards; each block operation re-inits it
     * with the wrapping key and direction it needs.
     */
    private Cipher cipher;
    private boolean padding = false;
    private SecureRandom random = null;
    private String aesAlgo = null;

    public DOMKWAES(String algo, Integer keySize, AlgorithmParameterSpec parms)
	throws InvalidAlgorithmParameterException {
	super(algo, keySize, parms);
	aesAlgo = algo;
    }

    /**
     * @param elem a DOM Element containg an any element
     */
    public DOMKWAES(Element elem, String algo)
	throws MarshalException {   
	super(elem);
	aesAlgo = algo;
    }    

    /**
     * Only a null spec is accepted; keySize is not examined here.
     */
    protected void checkParams(Integer keySize, EncryptionMethodParameterSpec params)
	throws InvalidAlgorithmParameterException {

	if( params != null ) {
	    throw new InvalidAlgorithmParameterException("no parameters should be specified for AES cipher algorithm");
	}
    }

    /**
     * Parameter content in the XML form is never valid for this method, so reading it always
     * fails.
     */
    protected EncryptionMethodParameterSpec unmarshalParams(Element elem)
	throws MarshalException {
	throw new MarshalException("no parameters should be specified for AES cipher algorithm");
    }

    protected void marshalParams(Element elem, String prefix)
	throws MarshalException {
	throw new MarshalException("no parameters should be specified for AES cipher algorithm");
    }

    /**
     * Reference comparison; with no parameters on either side both values are normally null, so
     * they compare equal.
     */
    protected boolean paramsEqual(AlgorithmParameterSpec spec) {
	return getParameterSpec() == spec;
    }

    /**
     * The XML-level decrypt ignores any context: the input is the wrapped block sequence, and the
     * output is the recovered key bytes.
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
	return unwrap(key, encryptedKey, encryptionMethod);
    }

    /**
     * encType is not consulted; the signature only allows InvalidKeyException, so a block-size
     * failure is converted to one with its cause kept.
     */
    public byte[] encrypt(Key key, byte[] keyBytes,
			  EncryptedType encType)
	throws InvalidKeyException {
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
     * Produces key.length + 8 bytes using 6 * n AES encryptions for n key blocks; for example, a
     * 16-byte key gives n = 2, 12 encryptions and 24 output bytes.
     */
    private byte[] wrap(Key wrappingKey, byte[] key)
	throws InvalidKeyException, IllegalBlockSizeException {

	// check key size, should be a multiple of 64-bit
	if( (key.length % 8) != 0 ) {
	    throw new InvalidKeyException("Unsupported wrapping key size : "
					  + key.length);
	}
	// allocate space for wrapped key:
	//  one block for the integrity value followed by the key blocks
	byte[] wKey = new byte[key.length + 8];
	// key data
	byte[] P = null;
	// input block of each encryption operation
	byte[] B = new byte[16];

	// Lookup failures are reported as InvalidKeyException, because that is the exception the
	// callers declare.
	if( cipher == null ) {
	    try {
		cipher = Cipher.getInstance("AES/ECB/NoPadding");
	    } catch (java.security.NoSuchAlgorithmException nosuchalgo) {
		throw new InvalidKeyException(nosuchalgo.getMessage());
	    } catch (javax.crypto.NoSuchPaddingException nopadding) {
		throw new InvalidKeyException(nopadding.getMessage());
	    }
	}

	// An 8-byte key needs only one AES operation, on the block PREFIX | key, and its 16-byte
	// result is the whole wrapped output.
	if( key.length == 8 ) {
	    // there is only one group so just do one encryption
	    System.arraycopy(PREFIX, 0, B, 0, 8);
	    System.arraycopy(key, 0, B, 8, 8);

	    cipher.init(Cipher.ENCRYPT_MODE, wrappingKey);
	    byte[] C = null;
	    try {
		C = cipher.doFinal(B);
	    } catch (javax.crypto.BadPaddingException badpadding) {
		throw new InvalidKeyException(badpadding.getMessage());
	    }
	    // These two copies together place the full encrypted block into wKey.
	    System.arraycopy(C, 0, wKey, 0, 8);
	    System.arraycopy(C, 8, wKey, 8, 8);
	} else {
	    byte[] A = new byte[8];
	    // R0
	    System.arraycopy(PREFIX, 0, A, 0, 8);
	    // P_1,...,P_n
	    P = new byte[key.length];
	    System.arraycopy(key, 0, P, 0, key.length);

	    byte[] t = new byte[8];
	    // Each round works on n 8-byte blocks of P, updating them in place.
	    int n = key.length / 8;
	    // for j = 0 to 5
	    for (int j = 0; j < 6; j++) {
		// for i = 1 to n
		for (int i = 1; i < n+1; i++) {
		    //   B = A | P
		    int2array(((j*n) + i), t);

		    cipher.init(Cipher.ENCRYPT_MODE, wrappingKey);
		    System.arraycopy(A, 0, B, 0, 8);
		    System.arraycopy(P, (i-1)*8, B, 8, 8);

		    byte[] resultOfEncryption = null;

		    try {
			resultOfEncryption = cipher.doFinal(B);
		    } catch (BadPaddingException badpadding) {
			throw new InvalidKeyException(badpadding.getMessage());
		    }
		    // A = B ^ t where t = (n*j)+i
		    int k;
		    for(k=0; k < 8; ++k) {
			// The high half of the encrypted block, XORed with the step counter, becomes the next
			// A.
			A[k] = (byte)((resultOfEncryption[k] & 0xff) ^ (t[k] & 0xff));
		    }
		    // The low half replaces block i, so the next round encrypts the updated data.
		    System.arraycopy(resultOfEncryption, 8, P, (i-1)*8, 8);
		}

	    }
	    // output results
	    System.arraycopy(A, 0, wKey, 0, 8);
	    System.arraycopy(P, 0, wKey, 8, P.length);
	}

	return wKey;
    }

    /**
     * Clears all of ba and writes i big-endian into bytes 4 to 7, so ba must have at least 8
     * bytes; for i = 260, ba[6] = 1 and ba[7] = 4.
     */
    private static void int2array(int i, byte[] ba) {
	for (int x=0; x<ba.length; x++) {
	    ba[x] = 0;
	}
	ba[4] = (byte)(i >>> 24);
	ba[5] = (byte)(i >>> 16);
	ba[6] = (byte)(i >>>  8);
	ba[7] = (byte)i ;
    }

    /**
     * Reverses wrap, accepting only lengths that are a multiple of 8 and at least 16, and returns
     * a fresh copy of the recovered key bytes.
     */
    public byte[] unwrap(Key wrappingKey, byte[] g)
	throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

	if( cipher == null ) {
	    try {
		cipher = Cipher.getInstance("AES/ECB/NoPadding");
	    } catch (java.security.NoSuchAlgorithmException nosuchalgo) {
		throw new InvalidKeyException(nosuchalgo.getMessage());
	    } catch (javax.crypto.NoSuchPaddingException nopadding) {
		throw new InvalidKeyException(nopadding.getMessage());
	    }
	}

	byte[] P = null;
	byte[] B = null;

	if( g.length < 16 || (g.length % 8) != 0 ) {
	    throw new IllegalBlockSizeException("Unsupported wrapped key length : "
						+ g.length);
	}

	// A single wrapped block is decrypted in one step, and its first half must equal PREFIX.
	if( g.length == 16 ) {
	    cipher.init(Cipher.DECRYPT_MODE, wrappingKey);
	    B = cipher.doFinal(g);
	    for(int i=0; i<8; ++i) {
		if( B[i] != PREFIX[i] ) {
		    throw new InvalidKeyException("Failed to decrypt");
		}
	    }

	    P = new byte[8];
	    System.arraycopy(B, 8, P, 0, 8);
	} else {
	    // The first block holds A, so a 24-byte input gives n = 2 key blocks.
	    int n = (g.length / 8) - 1;

	    byte[] A = new byte[8];
	    // A = C0

	    System.arraycopy(g, 0, A, 0, 8);

	    P = new byte[g.length - 8];
	    //        P[i] = C[i] for i =1 to n

	    System.arraycopy(g, 8, P, 0, P.length);

	    byte[] t = new byte[8];
	    B = new byte[16];
	    // The rounds run backwards with the same counter values that wrap used, so each step
	    // undoes the matching wrap step.
	    for(int j=5; j>=0; j--) {
		for(int i=n; i>=1; i--) {
		    int2array(((j*n) + i), t);
		    // B = A ^ t
		    for(int x=0; x<8; ++x) {
			B[x] = (byte)((t[x] & 0xff) ^ (A[x] & 0xff));
		    }

		    System.arraycopy(P, (i-1)*8, B, 8, 8);

		    cipher.init(Cipher.DECRYPT_MODE, wrappingKey);
		    byte[] resultOfDecryption = cipher.doFinal(B);
		    // A = MSB(64,B)
		    System.arraycopy(resultOfDecryption, 0, A, 0, 8);
		    // R_i = LSB(64,B)
		    System.arraycopy(resultOfDecryption, 8, P, (i-1)*8, 8);
		}
	    }
	    // check the value of A
	    for(int x=0; x<8; ++x) {
		// Any byte differing from the fixed value means the key or data does not match, and
		// nothing is returned.
		if( A[x] != (byte)0xa6 ) {
		    throw new InvalidKeyException("Invalid A");
		}
	    }
	}

	byte[] out = new byte[P.length];
	System.arraycopy(P, 0, out, 0, P.length);
	return out;
    }

    public Key unwrap(Key wrappingKey, byte[] g,
			 AlgorithmMethod algorithm)
	throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
	// The key is built for the algorithm that Utils.mapAlgorithm derives from the given method's
	// algorithm URI.
	return genKey(unwrap(wrappingKey, g), Utils.mapAlgorithm(algorithm.getAlgorithm()));
    }

}
