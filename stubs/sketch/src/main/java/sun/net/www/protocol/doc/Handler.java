// Stand-in for the JDK's former sun.net.www.protocol.doc.Handler (the "doc:" URL handler), gone from current JDKs.
package sun.net.www.protocol.doc;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * "doc:" names a documentation file: its path is resolved against the base URL in the system
 * property doc.url, or against the doc folder of the running Java installation.
 */
public class Handler extends URLStreamHandler {
    public Handler() {
    }

    protected URLConnection openConnection(URL u) throws IOException {
        String base = System.getProperty("doc.url");
        if (base == null)
            base = new java.io.File(System.getProperty("java.home"), "doc").toURI().toString();
        if (!base.endsWith("/"))
            base = base + "/";
        String file = u.getFile();
        while (file.startsWith("/"))
            file = file.substring(1);
        return new URL(new URL(base), file).openConnection();
    }
}
