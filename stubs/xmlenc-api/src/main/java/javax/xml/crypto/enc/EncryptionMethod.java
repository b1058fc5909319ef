// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc;

import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.XMLStructure;

/** An xenc:EncryptionMethod: algorithm URI, optional key size and parameters. */
public interface EncryptionMethod extends AlgorithmMethod, XMLStructure {
    Integer getKeySize();
}
