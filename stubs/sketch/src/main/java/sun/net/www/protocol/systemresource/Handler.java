// Stand-in for the JDK's former sun.net.www.protocol.systemresource.Handler (the "systemresource:" URL handler),
// gone from current JDKs.
package sun.net.www.protocol.systemresource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * "systemresource:/path" names a resource of the system class loader: it is opened where
 * ClassLoader.getSystemResource finds it.
 */
public class Handler extends URLStreamHandler {
    public Handler() {
    }

    protected URLConnection openConnection(URL u) throws IOException {
        String name = u.getFile();
        while (name.startsWith("/"))
            name = name.substring(1);
        URL found = ClassLoader.getSystemResource(name);
        if (found == null)
            throw new FileNotFoundException(u.toString());
        return found.openConnection();
    }
}
