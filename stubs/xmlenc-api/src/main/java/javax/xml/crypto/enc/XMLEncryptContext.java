// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc;

import javax.xml.crypto.XMLCryptoContext;

/** Context of an encryption. */
public interface XMLEncryptContext extends XMLCryptoContext {
    EncryptionMethod getEncryptionMethod();
}
