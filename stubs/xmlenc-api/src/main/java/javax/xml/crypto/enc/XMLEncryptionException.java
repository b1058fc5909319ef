// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc;

/** Failure of an encryption or decryption. */
public class XMLEncryptionException extends Exception {
    private static final long serialVersionUID = 1L;

    public XMLEncryptionException(String message) {
        super(message);
    }

    public XMLEncryptionException(Throwable cause) {
        super(cause);
    }

    public XMLEncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
