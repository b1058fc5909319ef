/*
 * Opens http URLs after substituting them through a shared LocationCorrespondance. A substitute
 * that is still http goes to the inherited http handler; any other is reparsed so its own
 * protocol's handler opens it.
 */
package com.ibm.sketch.util.urlRedirection;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import sun.net.www.protocol.http.Handler;

/**
 * A URL stream handler that allows correspondance fo URL.
 */
public class HttpHandler extends Handler {

    public static final String copyright = "Licensed Materials - "
            + "Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    "
            + "All Rights Reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";


    private LocationCorrespondance correspondance;

    public HttpHandler(LocationCorrespondance correspondance) {
	this.correspondance = correspondance;
    }

    public synchronized URLConnection openConnection(URL named)
        throws IOException {
        // The map is read on every call, so mappings added or removed later take effect on the
        // next open.
        URL use =  correspondance.getUse(named);
	if (use.getProtocol().toLowerCase().equals("http"))
            return super.openConnection(use);
        return new URL(use.toString()).openConnection();
    }
}
