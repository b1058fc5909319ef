// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc;

import java.security.Key;

/** A key to be encrypted into an EncryptedKey. */
public class ToBeEncryptedKey extends ToBeEncrypted {
    private final Key key;

    public ToBeEncryptedKey(Key key) {
        super(null, null, null);
        if (key == null) {
            throw new NullPointerException("key is null");
        }
        this.key = key;
    }

    public Key getKey() {
        return key;
    }
}
