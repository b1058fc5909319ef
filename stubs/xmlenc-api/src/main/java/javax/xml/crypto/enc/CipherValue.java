// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc;

/** Cipher data carried inline. */
public interface CipherValue extends CipherData {
    byte[] getValue();
}
