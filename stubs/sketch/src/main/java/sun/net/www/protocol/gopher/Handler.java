// Stand-in for the JDK's former sun.net.www.protocol.gopher.Handler (the "gopher:" URL handler), gone from current JDKs.
package sun.net.www.protocol.gopher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;

/**
 * "gopher://host[:port]/Tselector": connects to the host (port 70 by default), sends the
 * selector (the path after its one-character item type) and a CRLF, and reads the answer until
 * the server closes the connection.
 */
public class Handler extends URLStreamHandler {
    public Handler() {
    }

    protected int getDefaultPort() {
        return 70;
    }

    protected URLConnection openConnection(URL u) throws IOException {
        return new GopherConnection(u);
    }

    static class GopherConnection extends URLConnection {
        private Socket socket;

        GopherConnection(URL u) {
            super(u);
        }

        public void connect() throws IOException {
            if (connected)
                return;
            int port = url.getPort() == -1 ? 70 : url.getPort();
            String path = url.getFile();
            String selector = path.length() > 2 ? path.substring(2) : "";
            selector = URLDecoder.decode(selector, "UTF-8");
            socket = new Socket(url.getHost(), port);
            OutputStream out = socket.getOutputStream();
            out.write((selector + "\r\n").getBytes("ISO-8859-1"));
            out.flush();
            connected = true;
        }

        public InputStream getInputStream() throws IOException {
            connect();
            return socket.getInputStream();
        }
    }
}
