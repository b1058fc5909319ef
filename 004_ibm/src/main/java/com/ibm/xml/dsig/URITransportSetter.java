/*
 * Loads all octets a URI points to into memory. An EntityResolver, when given, is asked first; its
 * byte stream and encoding are used if present, otherwise its system ID or the original URI is
 * opened as a URL. The octets go to an optional Receiver and are also returned.
 */
package com.ibm.xml.dsig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Fetches the octets a URI points to: through the EntityResolver when it knows the URI, else by
 * opening the URL.
 */
public class URITransportSetter {
    private URITransportSetter() {
    }

    /** Gets the fetched octets and their encoding (null if unknown). */
    public interface Receiver {
        void setContent(byte[] content, String encoding);
    }

    public static byte[] getContent(String uri, EntityResolver resolver, Receiver receiver) throws IOException {
        InputSource src = null;
        if (resolver != null) {
            try {
                src = resolver.resolveEntity(null, uri);
            } catch (SAXException e) {
                // Resolver failures surface as IOException, with the SAXException kept as the
                // cause.
                throw new IOException("Error resolving '" + uri + "': " + e.getMessage(), e);
            }
        }
        InputStream in;
        String encoding = null;
        // The encoding is known only from a resolver's InputSource; the URL path leaves it null.
        if (src != null && src.getByteStream() != null) {
            in = src.getByteStream();
            encoding = src.getEncoding();
        } else {
            in = new URL(src != null && src.getSystemId() != null ? src.getSystemId() : uri).openStream();
        }
        byte[] octets;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // The stream is read in 4096-octet chunks until read returns -1.
            while ((n = in.read(buf)) >= 0)
                out.write(buf, 0, n);
            octets = out.toByteArray();
        } finally {
            // The stream is closed even when reading fails, and the receiver is then not called.
            in.close();
        }
        if (receiver != null)
            receiver.setContent(octets, encoding);
        return octets;
    }
}
