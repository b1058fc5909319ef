/*
 * Opens verbatim URLs after a lookup in a shared LocationCorrespondance. A verbatim substitute is
 * opened by the inherited verbatim handler; any other is reparsed so its own protocol's handler
 * opens it.
 */
package com.ibm.sketch.util.urlRedirection;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import sun.net.www.protocol.verbatim.Handler;

/**
 * A URL stream handler that allows correspondance fo URL.
 */
public class VerbatimHandler extends Handler {

    public static final String copyright = "Licensed Materials - "
            + "Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    "
            + "All Rights Reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";


    private LocationCorrespondance correspondance;

    public VerbatimHandler(LocationCorrespondance correspondance) {
	this.correspondance = correspondance;
    }

    /**
     * This method is synchronized per instance. The same handler may serve many URLs, so their
     * opens run one at a time.
     */
    public synchronized URLConnection openConnection(URL named)
        throws IOException {
        URL use =  correspondance.getUse(named);
	if (use.getProtocol().toLowerCase().equals("verbatim"))
            return super.openConnection(use);
        return new URL(use.toString()).openConnection();
    }
}
