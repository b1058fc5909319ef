// Stand-in for the JDK's former sun.net.www.protocol.verbatim.Handler (the "verbatim:" URL handler), gone from
// current JDKs.
package sun.net.www.protocol.verbatim;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * "verbatim:" fetches a web document as it is: the URL is opened as the same http: URL, and its
 * bytes are read unchanged from the connection.
 */
public class Handler extends URLStreamHandler {
    public Handler() {
    }

    protected URLConnection openConnection(URL u) throws IOException {
        return new URL("http", u.getHost(), u.getPort(), u.getFile()).openConnection();
    }
}
