// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc.dom;

import java.security.Key;

import javax.xml.crypto.KeySelector;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.enc.EncryptionMethod;
import javax.xml.crypto.enc.XMLEncryptContext;

import org.w3c.dom.Node;

/**
 * Encryption context over a DOM: the result is inserted under parent, before nextSibling
 * (appended when nextSibling is null).
 */
public class DOMEncryptContext extends DOMCryptoContext implements XMLEncryptContext {
    private final Node parent;
    private final Node nextSibling;
    private EncryptionMethod encryptionMethod;

    public DOMEncryptContext(Key key, Node parent) {
        this(key, parent, null);
    }

    public DOMEncryptContext(Key key, Node parent, Node nextSibling) {
        this(KeySelector.singletonKeySelector(key), parent, nextSibling);
    }

    public DOMEncryptContext(KeySelector ks, Node parent) {
        this(ks, parent, null);
    }

    public DOMEncryptContext(KeySelector ks, Node parent, Node nextSibling) {
        if (ks == null || parent == null) {
            throw new NullPointerException("key selector or parent is null");
        }
        setKeySelector(ks);
        this.parent = parent;
        this.nextSibling = nextSibling;
    }

    public Node getParent() {
        return parent;
    }

    public Node getNextSibling() {
        return nextSibling;
    }

    public EncryptionMethod getEncryptionMethod() {
        return encryptionMethod;
    }

    public void setEncryptionMethod(EncryptionMethod encryptionMethod) {
        this.encryptionMethod = encryptionMethod;
    }
}
