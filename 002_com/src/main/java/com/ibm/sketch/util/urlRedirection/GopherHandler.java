/*
 * Opens gopher URLs after a lookup in a shared LocationCorrespondance. A gopher substitute goes to
 * the inherited gopher handler; any other is reparsed from its text so its own protocol's handler
 * opens it.
 */
package com.ibm.sketch.util.urlRedirection;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import sun.net.www.protocol.gopher.Handler;

/**
 * A URL stream handler that allows correspondance fo URL.
 */
public class GopherHandler extends Handler {

    public static final String copyright = "Licensed Materials - "
            + "Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    "
            + "All Rights Reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";


    private LocationCorrespondance correspondance;

    public GopherHandler(LocationCorrespondance correspondance) {
	this.correspondance = correspondance;
    }

    /**
     * This method is synchronized per handler instance, so concurrent opens through one instance
     * run one at a time.
     */
    public synchronized URLConnection openConnection(URL named)
        throws IOException {
        URL use =  correspondance.getUse(named);
	if (use.getProtocol().toLowerCase().equals("gopher"))
            return super.openConnection(use);
        return new URL(use.toString()).openConnection();
    }
}
