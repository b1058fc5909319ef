// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc;

/** An xenc:KeyReference. */
public interface KeyReference extends ReferenceType {
}
