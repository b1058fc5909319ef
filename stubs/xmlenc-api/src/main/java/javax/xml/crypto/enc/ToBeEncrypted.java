// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc;

/** What is to be encrypted, with the Type, MimeType and Encoding the result carries. */
public abstract class ToBeEncrypted {
    private final String type;
    private final String mimeType;
    private final String encoding;

    protected ToBeEncrypted(String type, String mimeType, String encoding) {
        this.type = type;
        this.mimeType = mimeType;
        this.encoding = encoding;
    }

    public String getType() {
        return type;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }
}
