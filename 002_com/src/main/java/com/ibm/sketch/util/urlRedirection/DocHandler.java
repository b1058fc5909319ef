/*
 * Opens doc URLs after a lookup in a shared LocationCorrespondance. A substitute that is still a
 * doc URL is opened by the inherited doc handler. Any other substitute is reparsed, so the handler
 * for its own protocol opens it.
 */
package com.ibm.sketch.util.urlRedirection;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import sun.net.www.protocol.doc.Handler;

/**
 * A URL stream handler that allows correspondance fo URL.
 */
public class DocHandler extends Handler {

    public static final String copyright = "Licensed Materials - "
            + "Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    "
            + "All Rights Reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";


    private LocationCorrespondance correspondance;

    public DocHandler(LocationCorrespondance correspondance) {
	this.correspondance = correspondance;
    }

    public synchronized URLConnection openConnection(URL named)
        throws IOException {
        URL use =  correspondance.getUse(named);
	// The protocol is compared in lower case. A URL with no mapping comes back from getUse
	// unchanged, so it always takes this branch.
	if (use.getProtocol().toLowerCase().equals("doc"))
            return super.openConnection(use);
        return new URL(use.toString()).openConnection();
    }
}
