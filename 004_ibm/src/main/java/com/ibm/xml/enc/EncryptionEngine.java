package com.ibm.xml.enc;

import com.ibm.xml.enc.type.EncryptionMethod;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

/**
 * Abstract class for encryption engines. An encryption engine
 * processes data using a symmetric key, and wraps or unwraps keys
 * using an asymmetric key, according to the encryption method which
 * it implements (for example, "AES-128 in CBC mode" or "RSA version
 * 1.5").
 * <p>
 * An encryption engine can be initialized in one of four possible
 * modes (specific to each engine):
 * <ul>
 * <li><code>ENCRYPT_MODE</code> - update and doFinal methods may
 *   be used to encrypt data with a symmetric key</li>
 * <li><code>DECRYPT_MODE</code> - update and doFinal methods may
 *   be used to decrypt data with a symmetric key</li>
 * <li><code>WRAP_MODE</code> - wrap method may be used to wrap a
 *   symmetric key with an asymmetric key</li>
 * <li><code>UNWRAP_MODE</code> - unwrap method may be used to unwrap
 *   a symmetric key with an asymmetric key</li>
 * </ul>
 *
 */
public abstract class EncryptionEngine {

    /**
     * Constant for the encrypt mode.
     */
    public static final int ENCRYPT_MODE = 1;

    /**
     * Constant for the decrypt mode.
     */
    public static final int DECRYPT_MODE = 2;

    /**
     * Constant for the wrap mode.
     */
    public static final int WRAP_MODE = 3;

    /**
     * Constant for the unwrap mode.
     */
    public static final int UNWRAP_MODE = 4;

    /**
     * Get the encryption method which this engine implements.
     *
     * @return  The encryption method implemented by this engine
     */
    public abstract EncryptionMethod getEncryptionMethod();

    /**
     * Get the Provider used by this engine; null if it is not yet
     * known.
     *
     * @return  The Provider used by this engine; null if it is not
     *          yet known
     */
    public abstract Provider getProvider();

    /**
     * Get the AlgorithmParameters used to initialize this engine; null
     * if this engine does not use parameters.
     *
     * @return  The AlgorithmParameters used to initialize this engine;
     *          null if this engine does not use parameters
     */
    public abstract AlgorithmParameters getParameters();

    /**
     * Initialize this engine with a particular operation mode and key.
     *
     * @param opmode  Operation mode
     * @param key     Key to use for the mode
     * @param params  The parameters to use for this operation, or null
     *                for no parameters
     *
     * @exception InvalidAlgorithmParameterException if parameters are
     *            not supported or are inappropriate for the engine
     * @exception InvalidKeyException if the key is invalid for this engine
     */
    public abstract void init(int opmode, Key key, AlgorithmParameterSpec params)
        throws InvalidAlgorithmParameterException, InvalidKeyException;

    /**
     * Encrypt or decrypt the specified data, as appropriate for the
     * operation mode. If a symmetric key was supplied, encrypt or
     * decrypt an arbitrarily long sequence of bytes. If an
     * asymmetric key was supplied, decrypt or encrypt a key-sized
     * sequence of bytes only.
     *
     * @param data  Data to encrypt or decrypt
     *
     * @return  Encrypted or decrypted data, or null if more data
     *          is required
     */
    public abstract byte[] update(byte[] data);

    /**
     * Finish encrypting/decrypting data.
     *
     * @return  Encrypted or decrypted data
     *
     * @exception BadPaddingException if incorrect padding was detected
     * @exception IllegalBlockSizeException if the data is an illegal
     *            size
     */
    public abstract byte[] doFinal()
        throws BadPaddingException, IllegalBlockSizeException;

    /**
     * Encrypt or decrypt the specified data (as with the update method).
     * Then finish encrypting/decrypting data.
     *
     * @param data  Data to encrypt or decrypt
     *
     * @return  Encrypted or decrypted data
     *
     * @exception BadPaddingException if incorrect padding was detected
     * @exception IllegalBlockSizeException if the data is an illegal
     *            size
     */
    public abstract byte[] doFinal(byte[] data)
        throws BadPaddingException, IllegalBlockSizeException;

    /**
     * Wrap a key. Use an asymmetric key to encrypt
     * a symmetric key.
     *
     * @param key  Key to wrap
     *
     * @return  Wrapped key
     *
     * @exception BadPaddingException if incorrect padding was detected
     * @exception IllegalBlockSizeException if the key is an illegal size
     * @exception NoSuchAlgorithmException if the byte encoding of the
     *            key to wrap requires an unsupported algorithm
     * @exception NoSuchProviderException if a provider was specified that
     *            the underlying implementation could not find
     */
    public abstract byte[] wrap(Key key)
        throws BadPaddingException, IllegalBlockSizeException,
               NoSuchAlgorithmException, NoSuchProviderException;

    /**
     * Unwrap a key. Decrypt a wrapped symmetric key.
     *
     * @param wrappedKey  The wrapped key to unwrap
     * @param method      The encryption method associated with the
     *                    wrapped key
     *
     * @return  The unwrapped key
     *
     * @exception BadPaddingException if incorrect padding was detected
     * @exception IllegalBlockSizeException if the key is an illegal size
     * @exception InvalidKeyException if the wrapped key data was incorrect
     * @exception NoSuchAlgorithmException if the byte encoding of the
     *            unwrapped key requires an unsupported algorithm
     * @exception NoSuchProviderException if a provider was specified that
     *            the underlying implementation could not find
     * @exception StructureException if the key cannot be parsed from its
     *            byte encoding
     */
    public abstract Key unwrap(byte[] wrappedKey, EncryptionMethod method)
        throws BadPaddingException, IllegalBlockSizeException,
               InvalidKeyException, NoSuchAlgorithmException,
               NoSuchProviderException, StructureException;

    /**
     * 3DES in CBC mode, with initialization vector.
     */
    static class TripleDESCBC extends EncryptionEngine {
        // Constants
        private static final String TRANS =
            "DESede/CBC/PKCS5Padding";

        // Instance variables
        private EncryptionMethod fEncryptionMethod;
        /**
         * Holds one of the mode constants and is passed straight to Cipher.init, which works
         * because ENCRYPT_MODE and DECRYPT_MODE here equal Cipher's constants of the same names.
         * Any value other than ENCRYPT_MODE or DECRYPT_MODE makes update and doFinal throw
         * IllegalStateException.
         */
        private int fOpMode;
        private Key fKey;
        private Cipher fCipher;
        /**
         * True while the IV has not yet been emitted for the current message; the first update, or
         * doFinal if no update came first, prepends it.
         */
        private boolean fFirstOutput;
        /**
         * During decryption the first 8 bytes of the input are gathered here as the IV; 8 is the
         * DESede block size.
         */
        private byte[] fIv;
        /**
         * Next free position in fIv while the IV is being collected; -1 when no IV is being
         * collected.
         */
        private int fIndex;
        /**
         * False until all 8 IV bytes have arrived and fCipher has been initialized with them.
         */
        private boolean fInitialized;

        TripleDESCBC(EncryptionMethod encryptionMethod, String provider)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
                   NoSuchProviderException {
            fEncryptionMethod = encryptionMethod;
            if (provider != null)
                fCipher = Cipher.getInstance(TRANS, provider);
            else
                fCipher = Cipher.getInstance(TRANS);
            // No IV is collected until init is called with DECRYPT_MODE, which sets this to 0.
            fIndex = -1;
        }

        /**
         * Prepends the cipher's IV to the first ciphertext chunk so the decrypting side can read
         * it back from the first 8 bytes. Cipher.update returns null when the input does not yet
         * fill a block, so null or empty data yields the IV alone. If update produced 16 bytes,
         * the result is 8 + 16 = 24 bytes.
         */
        private byte[] addIv(byte[] data) {
            byte[] newData = null;
            if (data != null && data.length > 0) {
                byte[] iv = fCipher.getIV();
                newData = new byte[iv.length + data.length];
                System.arraycopy(iv, 0, newData, 0, iv.length);
                System.arraycopy(data, 0, newData, iv.length, data.length);
            } else {
                newData = fCipher.getIV();
            }
            return newData;
        }

        /**
         * Takes bytes from the front of data until fIv holds 8, then initializes fCipher for
         * decryption and returns the rest. Expects fIndex in 0..7 and data non-null. Example: with
         * fIndex 5 and 10 bytes in, n = 3 bytes complete the IV and the last 7 bytes are returned
         * as ciphertext.
         */
        private byte[] removeIv(byte[] data) {
            int n = 8 - fIndex;
            byte[] newData = null;
            // Too few bytes to finish the IV: keep them all and return an empty array, leaving
            // fInitialized false. With exactly n bytes the else branch runs, and the cipher is
            // initialized with nothing left over.
            if (n > data.length) {
                System.arraycopy(data, 0, fIv, fIndex, data.length);
                fIndex += data.length;
                newData = new byte[0];
            } else {
                System.arraycopy(data, 0, fIv, fIndex, n);
                if (fKey == null)
                    throw new NullPointerException("Key not specified");
                // Checked exceptions are rethrown unchecked because update declares none.
                try {
                    fCipher.init(fOpMode, fKey, new IvParameterSpec(fIv));
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                    throw new RuntimeException(e.getMessage());
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                    throw new RuntimeException(e.getMessage());
                }
                // Marks the IV as complete, so the caller passes the returned remainder straight
                // to fCipher.
                fIndex = -1;
                fInitialized = true;
                newData = new byte[data.length - n];
                System.arraycopy(data, n, newData, 0, newData.length);
            }
            return newData;
        }

        public EncryptionMethod getEncryptionMethod() {
            return fEncryptionMethod;
        }

        public Provider getProvider() {
            return fCipher.getProvider();
        }

        public AlgorithmParameters getParameters() {
            return fCipher.getParameters();
        }

        /**
         * Only ENCRYPT_MODE and DECRYPT_MODE are accepted. Encryption initializes fCipher at once;
         * when params is null the cipher chooses its own IV, and addIv later prepends it.
         * Decryption defers Cipher.init until the IV has been read from the input, so params plays
         * no part in that mode. fOpMode is stored before the mode check, so after a rejected mode
         * update and doFinal throw IllegalStateException.
         */
        public void init(int opmode, Key key, AlgorithmParameterSpec params)
            throws InvalidAlgorithmParameterException, InvalidKeyException {
            fOpMode = opmode;
            fKey = key;
            switch (opmode) {
            case ENCRYPT_MODE:
                if (fKey == null)
                    throw new NullPointerException("Key not specified");
                if (params != null)
                    fCipher.init(opmode, fKey, params);
                else
                    fCipher.init(opmode, fKey);
                fFirstOutput = true;
                break;
            case DECRYPT_MODE:
                // fKey is only checked later, in removeIv, once the IV is known.
                fIv = new byte[8];
                fIndex = 0;
                fInitialized = false;
                break;
            case WRAP_MODE:
            case UNWRAP_MODE:
                throw new IllegalArgumentException("Unsupported operation" +
                                                   " mode: " + opmode);
            default:
                throw new IllegalArgumentException("Unknown operation" +
                                                   " mode: " + opmode);
            }
        }

        public byte[] update(byte[] data) {
            byte[] newData = null;
            switch (fOpMode) {
            case ENCRYPT_MODE:
                if (data == null)
                    throw new NullPointerException("Data not specified");
                newData = fCipher.update(data);
                // Only the first chunk of a message gets the IV prefix, even when that chunk is
                // empty.
                if (fFirstOutput) {
                    newData = addIv(newData);
                    fFirstOutput = false;
                }
                break;
            case DECRYPT_MODE:
                if (data == null)
                    throw new NullPointerException("Data not specified");
                // The leading bytes of each message are consumed as the IV first.
                if (!fInitialized)
                    data = removeIv(data);
                // This is a separate test because removeIv may have completed the IV just now. The
                // remainder, possibly empty, then goes to the cipher in this same call. A null
                // return means more data is needed.
                if (fInitialized)
                    newData = fCipher.update(data);
                break;
            default:
                throw new IllegalStateException("Encryption engine not" +
                                                " initialized");
            }
            return newData;
        }

        public byte[] doFinal()
            throws BadPaddingException, IllegalBlockSizeException {
            return doFinal(null);
        }

        public byte[] doFinal(byte[] data)
            throws BadPaddingException, IllegalBlockSizeException {
            byte[] newData = null;
            switch (fOpMode) {
            case ENCRYPT_MODE:
                if (data != null)
                    newData = fCipher.doFinal(data);
                else
                    newData = fCipher.doFinal();
                // No update ran for this message, so the final output carries the IV. Resetting
                // the flag and reinitializing the cipher gives the next message on this engine a
                // fresh IV and its own IV prefix.
                if (fFirstOutput)
                    newData = addIv(newData);
                fFirstOutput = true;
                try {
                    fCipher.init(fOpMode, fKey);
                } catch (InvalidKeyException e) {
                    throw new RuntimeException(e.getMessage());
                }
                break;
            case DECRYPT_MODE:
                if (data != null) {
                    if (!fInitialized)
                        data = removeIv(data);
                    newData = fCipher.doFinal(data);
                } else {
                    newData = fCipher.doFinal();
                }
                // Reset so that the leading 8 bytes of the next message are again read as its IV.
                fIndex = 0;
                fInitialized = false;
                break;
            default:
                throw new IllegalStateException("Encryption engine not" +
                                                " initialized");
            }
            return newData;
        }

        public byte[] wrap(Key key)
            throws BadPaddingException, IllegalBlockSizeException,
                   NoSuchAlgorithmException, NoSuchProviderException {
            throw new UnsupportedOperationException("Unsupported method:" +
                " com.ibm.xml.enc.EncryptionEngine$TripleDESCBC.wrap(java." +
                "security.Key)");
        }

        public Key unwrap(byte[] wrappedKey, EncryptionMethod method)
            throws BadPaddingException, IllegalBlockSizeException,
                   InvalidKeyException, NoSuchAlgorithmException,
                   NoSuchProviderException, StructureException {
            throw new UnsupportedOperationException("Unsupported method:" +
                " com.ibm.xml.enc.EncryptionEngine$TripleDESCBC.unwrap(" +
                "byte[], com.ibm.xml.enc.EncryptionMethod)");
        }
    }

    /**
     * RSA version 1.5.
     */
    static class RSA15 extends EncryptionEngine {
        // Constants
        private static final String TRANS =
            "RSA";

        // Instance variables
        private EncryptionMethod fEncryptionMethod;
        /**
         * Supplies the KeyGenerationEngine that turns keys into bytes in wrap and bytes back into
         * keys in unwrap.
         */
        private AlgorithmFactoryExtn fAlgorithmFactory;
        private int fOpMode;
        private Cipher fCipher;

        RSA15(EncryptionMethod encryptionMethod, String provider,
              AlgorithmFactoryExtn algorithmFactory)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
                   NoSuchProviderException {
            fEncryptionMethod = encryptionMethod;
            fAlgorithmFactory = algorithmFactory;
            if (provider != null)
                fCipher = Cipher.getInstance(TRANS, provider);
            else
                fCipher = Cipher.getInstance(TRANS);
        }

        public EncryptionMethod getEncryptionMethod() {
            return fEncryptionMethod;
        }

        public Provider getProvider() {
            return fCipher.getProvider();
        }

        public AlgorithmParameters getParameters() {
            return fCipher.getParameters();
        }

        /**
         * WRAP_MODE and UNWRAP_MODE map to plain Cipher encryption and decryption, because wrap
         * and unwrap here run doFinal over raw key bytes rather than using Cipher.wrap. fOpMode
         * keeps the engine's own mode. As a result update and doFinal accept only ENCRYPT_MODE or
         * DECRYPT_MODE, and wrap and unwrap accept only their own modes. ENCRYPT_MODE and
         * DECRYPT_MODE pass through unchanged because they equal Cipher's constants.
         */
        public void init(int opmode, Key key, AlgorithmParameterSpec params)
            throws InvalidAlgorithmParameterException, InvalidKeyException {
            fOpMode = opmode;
            switch (opmode) {
            case ENCRYPT_MODE:
            case DECRYPT_MODE:
                break;
            case WRAP_MODE:
                opmode = Cipher.ENCRYPT_MODE;
                break;
            case UNWRAP_MODE:
                opmode = Cipher.DECRYPT_MODE;
                break;
            default:
                throw new IllegalArgumentException("Unknown operation" +
                                                   " mode: " + opmode);
            }
            if (key == null)
                throw new NullPointerException("Key not specified");
            if (params != null)
                fCipher.init(opmode, key, params);
            else
                fCipher.init(opmode, key);
        }

        public byte[] update(byte[] data) {
            byte[] newData = null;
            switch (fOpMode) {
            case ENCRYPT_MODE:
            case DECRYPT_MODE:
                if (data == null)
                    throw new NullPointerException("Data not specified");
                newData = fCipher.update(data);
                break;
            default:
                throw new IllegalStateException("Encryption engine not" +
                                                " initialized");
            }
            return newData;
        }

        public byte[] doFinal()
            throws BadPaddingException, IllegalBlockSizeException {
            return doFinal(null);
        }

        public byte[] doFinal(byte[] data)
            throws BadPaddingException, IllegalBlockSizeException {
            byte[] newData = null;
            switch (fOpMode) {
            case ENCRYPT_MODE:
            case DECRYPT_MODE:
                if (data != null)
                    newData = fCipher.doFinal(data);
                else
                    newData = fCipher.doFinal();
                break;
            default:
                throw new IllegalStateException("Encryption engine not" +
                                                " initialized");
            }
            return newData;
        }

        /**
         * The key is turned into bytes by the KeyGenerationEngine chosen for its type, and those
         * bytes are encrypted in a single doFinal call.
         */
        public byte[] wrap(Key key)
            throws BadPaddingException, IllegalBlockSizeException,
                   NoSuchAlgorithmException, NoSuchProviderException {
            byte[] newData = null;
            switch (fOpMode) {
            case WRAP_MODE:
                if (key == null)
                    throw new NullPointerException("Data not specified");
                KeyGenerationEngine keyGenerationEngine =
                    fAlgorithmFactory.getKeyGenerationEngine(key);
                byte[] keyBytes = null;
                try {
                    keyBytes = keyGenerationEngine.getKeyMaterial(key);
                } catch (InvalidKeyException e) {
                    // A rejected key cannot be wrapped
                    throw new IllegalArgumentException("Invalid key: " + e.getMessage(), e);
                }
                newData = fCipher.doFinal(keyBytes);
                break;
            default:
                throw new IllegalStateException("Encryption engine not" +
                                                " initialized");
            }
            return newData;
        }

        /**
         * The method argument, not this engine's own method, selects the KeyGenerationEngine that
         * rebuilds the decrypted bytes into a Key of the wrapped key's algorithm.
         */
        public Key unwrap(byte[] wrappedKey, EncryptionMethod method)
            throws BadPaddingException, IllegalBlockSizeException,
                   InvalidKeyException, NoSuchAlgorithmException,
                   NoSuchProviderException, StructureException {
            Key key = null;
            switch (fOpMode) {
            case UNWRAP_MODE:
                if (wrappedKey == null)
                    throw new NullPointerException("Data not specified");
                byte[] keyBytes = fCipher.doFinal(wrappedKey);
                KeyGenerationEngine keyGenerationEngine =
                    fAlgorithmFactory.getKeyGenerationEngine(method);
                key = keyGenerationEngine.generateKey(keyBytes);
                break;
            default:
                throw new IllegalStateException("Encryption engine not" +
                                                " initialized");
            }
            return key;
        }
    }

    /**
     * Triple DES KeyWrap.
     */
    static class KWTripleDES extends EncryptionEngine {
        // Constants
        private static final String TRANS =
            "DESede/CBC/NoPadding";
        /**
         * Fixed IV for the outer CBC pass, the same in wrap and unwrap. The inner pass instead
         * uses the IV chosen when fCipher0 is initialized for wrapping, and that IV travels inside
         * the wrapped data.
         */
        private static final byte[] IV =
            {(byte)0x4a, (byte)0xdd, (byte)0xa2, (byte)0x2c,
             (byte)0x79, (byte)0xe8, (byte)0x21, (byte)0x05};

        // Instance variables
        private EncryptionMethod fEncryptionMethod;
        private AlgorithmFactoryExtn fAlgorithmFactory;
        private int fOpMode;
        private Key fKey;
        /**
         * Two ciphers are kept because the inner pass (fCipher0) and the outer pass (fCipher1)
         * stay initialized with different IVs at the same time.
         */
        private Cipher fCipher0;
        private Cipher fCipher1;

        KWTripleDES(EncryptionMethod encryptionMethod, String provider,
                    AlgorithmFactoryExtn algorithmFactory)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
                   NoSuchProviderException {
            fEncryptionMethod = encryptionMethod;
            fAlgorithmFactory = algorithmFactory;
            if (provider != null) {
                fCipher0 = Cipher.getInstance(TRANS, provider);
                fCipher1 = Cipher.getInstance(TRANS, provider);
            } else {
                fCipher0 = Cipher.getInstance(TRANS);
                fCipher1 = Cipher.getInstance(TRANS);
            }
        }

        /**
         * Triple DES keys also receive parity bits through addParity; decode checks and strips
         * them on the way back.
         */
        private byte[] encode(Key key)
            throws NoSuchAlgorithmException, NoSuchProviderException {
            KeyGenerationEngine keyGenerationEngine =
                fAlgorithmFactory.getKeyGenerationEngine(key);
            byte[] newData = null;
            try {
                newData = keyGenerationEngine.getKeyMaterial(key);
            } catch (InvalidKeyException e) {
                // A rejected key cannot be wrapped
                throw new IllegalArgumentException("Invalid key: " + e.getMessage(), e);
            }
            if (keyGenerationEngine instanceof KeyGenerationEngine.TripleDES)
                newData = KeyGenerationEngine.TripleDES.addParity(newData);
            return newData;
        }

        /**
         * Appends the first 8 bytes of the SHA-1 digest of the key bytes, so 24 key bytes become
         * 32. NoPadding is used, so the total must be a multiple of 8.
         */
        private byte[] addChecksum(byte[] data)
            throws NoSuchAlgorithmException, NoSuchProviderException {
            byte[] hash =
                fAlgorithmFactory.getDigestMethod("http://www.w3.org/2000/09/xmldsig#sha1").
                    digest(data);
            byte[] newData = new byte[data.length + 8];
            System.arraycopy(data, 0, newData, 0, data.length);
            System.arraycopy(hash, 0, newData, data.length, 8);
            return newData;
        }

        /**
         * Prepends fCipher0's 8-byte IV so unwrap can recover it before the inner decryption; 32
         * bytes become 40.
         */
        private byte[] addIv(byte[] data) {
            byte[] iv = fCipher0.getIV();
            byte[] newData = new byte[data.length + 8];
            System.arraycopy(iv, 0, newData, 0, 8);
            System.arraycopy(data, 0, newData, 8, data.length);
            return newData;
        }

        /**
         * Reverses the whole byte order, so {1, 2, 3} becomes {3, 2, 1}. Wrap applies it between
         * the two CBC passes, and unwrap undoes it with the same call.
         */
        private byte[] reverse(byte[] data) {
            byte[] newData = new byte[data.length];
            for (int i = 0; i < data.length; i++)
                newData[newData.length - i - 1] = data[i];
            return newData;
        }

        /**
         * The expected wrapped length is getKeyLength() plus 16, i.e. 8 checksum bytes plus 8 IV
         * bytes. The two triple DES algorithms are pinned to 40 = 24 key bytes + 8 + 8. unwrap
         * checks this before any decryption, so a wrong length fails with InvalidKeyException.
         */
        private boolean isLengthReasonable(int n,
                                           KeyGenerationEngine
                                               keyGenerationEngine) {
            int m = keyGenerationEngine.getKeyLength() + 16;
            String alg =
                keyGenerationEngine.getEncryptionMethod().getAlgorithm();
            if (alg.equals("http://www.w3.org/2001/04/xmlenc#tripledes-cbc") ||
                alg.equals("http://www.w3.org/2001/04/xmlenc#kw-tripledes"))
                m = 40;
            return m == n;
        }

        /**
         * Splits off the leading 8 bytes as the inner IV and reinitializes fCipher0 for decryption
         * with it. init does not set up fCipher0 in UNWRAP_MODE, so this must run before
         * fCipher0.doFinal. data must hold at least 8 bytes.
         */
        private byte[] removeIv(byte[] data) {
            byte[] iv = new byte[8];
            byte[] newData = new byte[data.length - 8];
            System.arraycopy(data, 0, iv, 0, 8);
            System.arraycopy(data, 8, newData, 0, newData.length);
            try {
                fCipher0.init(Cipher.DECRYPT_MODE, fKey, new IvParameterSpec(iv));
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
                throw new RuntimeException(e.getMessage());
            } catch (InvalidKeyException e) {
                e.printStackTrace();
                throw new RuntimeException(e.getMessage());
            }
            return newData;
        }

        /**
         * Splits off the trailing 8 bytes and compares them with the first 8 bytes of the SHA-1
         * digest of the rest. Any mismatch throws InvalidKeyException, which also happens when the
         * data was wrapped under a different key.
         */
        private byte[] removeChecksum(byte[] data)
            throws InvalidKeyException, NoSuchAlgorithmException,
                   NoSuchProviderException {
            byte[] newData = new byte[data.length - 8];
            byte[] check = new byte[8];
            System.arraycopy(data, 0, newData, 0, newData.length);
            System.arraycopy(data, newData.length, check, 0, check.length);
            byte[] hash =
                fAlgorithmFactory.getDigestMethod("http://www.w3.org/2000/09/xmldsig#sha1").
                    digest(newData);
            for (int i = 0; i < 8; i++) {
                if (check[i] != hash[i])
                    throw new InvalidKeyException("Wrong checksum");
            }
            return newData;
        }

        /**
         * For the two triple DES algorithms, parity must be correct before it is stripped. Key
         * bytes for any other algorithm are used unchanged.
         */
        private Key decode(byte[] keyBytes, KeyGenerationEngine
                               keyGenerationEngine)
            throws InvalidKeyException {
            Key key = null;
            String alg =
                keyGenerationEngine.getEncryptionMethod().getAlgorithm();
            if (alg.equals("http://www.w3.org/2001/04/xmlenc#tripledes-cbc") ||
                alg.equals("http://www.w3.org/2001/04/xmlenc#kw-tripledes")) {
                if (!KeyGenerationEngine.TripleDES.isParityCorrect(keyBytes))
                    throw new InvalidKeyException("Wrong parity");
                keyBytes = KeyGenerationEngine.TripleDES.removeParity(keyBytes);
            }
            key = keyGenerationEngine.generateKey(keyBytes);
            return key;
        }

        public EncryptionMethod getEncryptionMethod() {
            return fEncryptionMethod;
        }

        public Provider getProvider() {
            return fCipher0.getProvider();
        }

        public AlgorithmParameters getParameters() {
            return fCipher0.getParameters();
        }

        /**
         * Only WRAP_MODE and UNWRAP_MODE are accepted, and params is not used. For wrapping,
         * fCipher0 is given no IV, so the provider generates one, and fCipher1 gets the fixed IV.
         * For unwrapping only fCipher1 is set up; fCipher0 waits for the IV carried in the data
         * (see removeIv).
         */
        public void init(int opmode, Key key, AlgorithmParameterSpec params)
            throws InvalidAlgorithmParameterException, InvalidKeyException {
            fOpMode = opmode;
            fKey = key;
            switch (opmode) {
            case ENCRYPT_MODE:
            case DECRYPT_MODE:
                throw new IllegalArgumentException("Unsupported operation" +
                                                   " mode: " + opmode);
            case WRAP_MODE:
                if (key == null)
                    throw new NullPointerException("Key not specified");
                fCipher0.init(Cipher.ENCRYPT_MODE, key);
                fCipher1.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV));
                break;
            case UNWRAP_MODE:
                if (key == null)
                    throw new NullPointerException("Key not specified");
                fCipher1.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(IV));
                break;
            default:
                throw new IllegalArgumentException("Unknown operation" +
                                                   " mode: " + opmode);
            }
        }

        public byte[] update(byte[] data) {
            throw new UnsupportedOperationException("Unsupported method:" +
                " com.ibm.xml.enc.EncryptionEngine$KWTripleDES.update(" +
                "byte[])");
        }

        public byte[] doFinal()
            throws BadPaddingException, IllegalBlockSizeException {
            throw new UnsupportedOperationException("Unsupported method:" +
                " com.ibm.xml.enc.EncryptionEngine$KWTripleDES.doFinal()");
        }

        public byte[] doFinal(byte[] data)
            throws BadPaddingException, IllegalBlockSizeException {
            throw new UnsupportedOperationException("Unsupported method:" +
                " com.ibm.xml.enc.EncryptionEngine$KWTripleDES.doFinal(" +
                "byte[])");
        }

        /**
         * The steps are encode, append checksum, inner CBC encryption, prepend IV, reverse, and
         * outer CBC encryption with the fixed IV. For a triple DES key the sizes run 24, 32, 32,
         * 40, 40, 40. unwrap must undo the steps in exactly the reverse order.
         */
        public byte[] wrap(Key key)
            throws BadPaddingException, IllegalBlockSizeException,
                   NoSuchAlgorithmException, NoSuchProviderException {
            byte[] newData = null;
            switch (fOpMode) {
            case WRAP_MODE:
                if (key == null)
                    throw new NullPointerException("Data not specified");
                byte[] data = encode(key);
                data = addChecksum(data);
                data = fCipher0.doFinal(data);
                data = addIv(data);
                data = reverse(data);
                newData = fCipher1.doFinal(data);
                break;
            default:
                throw new IllegalStateException("Encryption engine not" +
                                                " initialized");
            }
            return newData;
        }

        /**
         * The length check comes first, then each wrap step is undone in reverse: outer
         * decryption, reverse, take the IV, inner decryption, verify the checksum, decode.
         */
        public Key unwrap(byte[] wrappedKey, EncryptionMethod method)
            throws BadPaddingException, IllegalBlockSizeException,
                   InvalidKeyException, NoSuchAlgorithmException,
                   NoSuchProviderException, StructureException {
            Key key = null;
            switch (fOpMode) {
            case UNWRAP_MODE:
                if (wrappedKey == null)
                    throw new NullPointerException("Data not specified");
                KeyGenerationEngine keyGenerationEngine =
                    fAlgorithmFactory.getKeyGenerationEngine(method);
                int n = wrappedKey.length;
                if (!isLengthReasonable(n, keyGenerationEngine))
                    throw new InvalidKeyException("Wrong length: " + n);
                byte[] data = fCipher1.doFinal(wrappedKey);
                data = reverse(data);
                data = removeIv(data);
                data = fCipher0.doFinal(data);
                data = removeChecksum(data);
                key = decode(data, keyGenerationEngine);
                break;
            default:
                throw new IllegalStateException("Encryption engine not" +
                                                " initialized");
            }
            return key;
        }
    }
}
