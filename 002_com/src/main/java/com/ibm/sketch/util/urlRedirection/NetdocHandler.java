/*
 * Opens netdoc URLs after a lookup in a shared LocationCorrespondance. A netdoc substitute is
 * handed to the inherited netdoc handler; any other is reparsed from its string so its own
 * protocol's handler opens it.
 */
package com.ibm.sketch.util.urlRedirection;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import sun.net.www.protocol.netdoc.Handler;

/**
 * A URL stream handler that allows correspondance fo URL.
 */
public class NetdocHandler extends Handler {

    public static final String copyright = "Licensed Materials - "
            + "Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    "
            + "All Rights Reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";


    private LocationCorrespondance correspondance;

    public NetdocHandler(LocationCorrespondance correspondance) {
	this.correspondance = correspondance;
    }

    public synchronized URLConnection openConnection(URL named)
        throws IOException {
        URL use =  correspondance.getUse(named);
	// The protocol is compared in lower case. A URL without a mapping is returned unchanged by
	// getUse and takes this branch.
	if (use.getProtocol().toLowerCase().equals("netdoc"))
            return super.openConnection(use);
        return new URL(use.toString()).openConnection();
    }
}
