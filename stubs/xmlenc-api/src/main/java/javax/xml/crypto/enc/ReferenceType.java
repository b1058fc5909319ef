// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc;

import java.util.List;

import javax.xml.crypto.URIReference;
import javax.xml.crypto.XMLStructure;

/** Common type of xenc:DataReference and xenc:KeyReference. */
public interface ReferenceType extends URIReference, XMLStructure {
    List getContent();
}
