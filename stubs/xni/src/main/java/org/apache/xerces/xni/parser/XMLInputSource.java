/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni.parser;

import java.io.InputStream;
import java.io.Reader;

/** Input of a parse or of an entity: identifiers plus a byte or character stream. */
public class XMLInputSource {

    protected String fPublicId;
    protected String fSystemId;
    protected String fBaseSystemId;
    protected InputStream fByteStream;
    protected Reader fCharStream;
    protected String fEncoding;

    public XMLInputSource(String publicId, String systemId, String baseSystemId) {
        fPublicId = publicId;
        fSystemId = systemId;
        fBaseSystemId = baseSystemId;
    }

    public XMLInputSource(String publicId, String systemId, String baseSystemId, InputStream byteStream, String encoding) {
        this(publicId, systemId, baseSystemId);
        fByteStream = byteStream;
        fEncoding = encoding;
    }

    public XMLInputSource(String publicId, String systemId, String baseSystemId, Reader charStream, String encoding) {
        this(publicId, systemId, baseSystemId);
        fCharStream = charStream;
        fEncoding = encoding;
    }

    public String getPublicId() { return fPublicId; }
    public String getSystemId() { return fSystemId; }
    public String getBaseSystemId() { return fBaseSystemId; }
    public InputStream getByteStream() { return fByteStream; }
    public Reader getCharacterStream() { return fCharStream; }
    public String getEncoding() { return fEncoding; }
    public void setPublicId(String publicId) { fPublicId = publicId; }
    public void setSystemId(String systemId) { fSystemId = systemId; }
    public void setBaseSystemId(String baseSystemId) { fBaseSystemId = baseSystemId; }
    public void setByteStream(InputStream byteStream) { fByteStream = byteStream; }
    public void setCharacterStream(Reader charStream) { fCharStream = charStream; }
    public void setEncoding(String encoding) { fEncoding = encoding; }
}
