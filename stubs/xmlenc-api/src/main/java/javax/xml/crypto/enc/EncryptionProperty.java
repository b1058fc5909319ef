// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc;

import java.util.List;
import java.util.Map;

import javax.xml.crypto.XMLStructure;

/** An xenc:EncryptionProperty. */
public interface EncryptionProperty extends XMLStructure {
    List getContent();
    String getId();
    String getTarget();
    Map getAttributes();
}
