// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc;

import java.io.InputStream;

/** Octets to be encrypted into an EncryptedData. */
public class ToBeEncryptedOctetStream extends ToBeEncrypted {
    private final InputStream in;

    public ToBeEncryptedOctetStream(InputStream in, String type, String mimeType, String encoding) {
        super(type, mimeType, encoding);
        if (in == null) {
            throw new NullPointerException("input stream is null");
        }
        this.in = in;
    }

    public InputStream getInputStream() {
        return in;
    }
}
