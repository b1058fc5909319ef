// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc;

import java.io.InputStream;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;

/** Common type of EncryptedData and EncryptedKey. */
public interface EncryptedType extends XMLStructure {
    String getId();
    String getType();
    String getMimeType();
    String getEncoding();
    EncryptionMethod getEncryptionMethod();
    KeyInfo getKeyInfo();
    CipherData getCipherData();
    EncryptionProperties getEncryptionProperties();
    InputStream getCipherText();
    ToBeEncrypted getToBeEncrypted();
    void encrypt(XMLEncryptContext context) throws MarshalException, XMLEncryptionException;
    InputStream decrypt(XMLDecryptContext context) throws XMLEncryptionException;
}
