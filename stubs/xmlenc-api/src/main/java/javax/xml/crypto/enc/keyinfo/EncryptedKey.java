// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc.keyinfo;

import java.security.Key;
import java.util.List;

import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.enc.EncryptedType;
import javax.xml.crypto.enc.XMLDecryptContext;
import javax.xml.crypto.enc.XMLEncryptionException;

/** An xenc:EncryptedKey; it may stand in a ds:KeyInfo. */
public interface EncryptedKey extends EncryptedType {
    List getReferenceList();
    String getCarriedKeyName();
    String getRecipient();
    Key decryptKey(XMLDecryptContext context, AlgorithmMethod algorithm) throws XMLEncryptionException;
}
