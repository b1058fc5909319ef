// Stand-in for the JDK's former sun.net.www.protocol.netdoc.Handler (the "netdoc:" URL handler), gone from current JDKs.
package sun.net.www.protocol.netdoc;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * "netdoc:" names a document that is either local or on the web: a URL without a host is
 * opened as a file: URL, one with a host as an http: URL.
 */
public class Handler extends URLStreamHandler {
    public Handler() {
    }

    protected URLConnection openConnection(URL u) throws IOException {
        String host = u.getHost();
        if (host == null || host.length() == 0)
            return new URL("file", "", u.getFile()).openConnection();
        return new URL("http", host, u.getPort(), u.getFile()).openConnection();
    }
}
