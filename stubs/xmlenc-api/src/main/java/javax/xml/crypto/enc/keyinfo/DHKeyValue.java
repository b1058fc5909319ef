// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc.keyinfo;

import java.security.PublicKey;

import javax.xml.crypto.XMLStructure;

/** An xenc:DHKeyValue. */
public interface DHKeyValue extends XMLStructure {
    PublicKey getPublicKey();
}
