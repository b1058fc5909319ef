// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc.spec;

import javax.xml.crypto.dsig.DigestMethod;

/** Parameters of rsa-oaep-mgf1p: the digest method and the optional OAEPparams octets. */
public class RSAOAEPParameterSpec implements EncryptionMethodParameterSpec {
    private final DigestMethod digestMethod;
    private final byte[] oaepParams;

    public RSAOAEPParameterSpec(DigestMethod digestMethod) {
        this(digestMethod, null);
    }

    public RSAOAEPParameterSpec(DigestMethod digestMethod, byte[] oaepParams) {
        if (digestMethod == null) {
            throw new NullPointerException("digestMethod is null");
        }
        this.digestMethod = digestMethod;
        this.oaepParams = oaepParams == null ? null : oaepParams.clone();
    }

    public DigestMethod getDigestMethod() {
        return digestMethod;
    }

    public byte[] getOAEPParams() {
        return oaepParams == null ? null : oaepParams.clone();
    }
}
