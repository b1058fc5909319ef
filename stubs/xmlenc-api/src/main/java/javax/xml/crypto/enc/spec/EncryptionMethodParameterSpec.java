// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc.spec;

import java.security.spec.AlgorithmParameterSpec;

/** Marker for the parameters of an EncryptionMethod. */
public interface EncryptionMethodParameterSpec extends AlgorithmParameterSpec {
}
