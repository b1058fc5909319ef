// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc;

import java.util.List;

import javax.xml.crypto.XMLStructure;

/** An xenc:EncryptionProperties. */
public interface EncryptionProperties extends XMLStructure {
    String getId();
    List getProperties();
}
