// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc.dom;

import java.security.Key;

import javax.xml.crypto.KeySelector;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.enc.EncryptionMethod;
import javax.xml.crypto.enc.XMLDecryptContext;

import org.w3c.dom.Element;

/** Decryption context over a DOM: the EncryptedData or EncryptedKey element and the key source. */
public class DOMDecryptContext extends DOMCryptoContext implements XMLDecryptContext {
    private final Element encryptedData;
    private EncryptionMethod encryptionMethod;

    public DOMDecryptContext(Key key, Element encryptedData) {
        this(KeySelector.singletonKeySelector(key), encryptedData);
    }

    public DOMDecryptContext(KeySelector ks, Element encryptedData) {
        if (ks == null || encryptedData == null) {
            throw new NullPointerException("key selector or element is null");
        }
        setKeySelector(ks);
        this.encryptedData = encryptedData;
    }

    public Element getEncryptedData() {
        return encryptedData;
    }

    public EncryptionMethod getEncryptionMethod() {
        return encryptionMethod;
    }

    public void setEncryptionMethod(EncryptionMethod encryptionMethod) {
        this.encryptionMethod = encryptionMethod;
    }
}
