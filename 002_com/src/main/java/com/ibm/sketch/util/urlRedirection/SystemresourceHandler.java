/*
 * Opens systemresource URLs after substituting them through a shared LocationCorrespondance. A
 * substitute still using that protocol goes to the inherited handler; any other is reparsed from
 * its text so the handler for its own protocol opens it.
 */
package com.ibm.sketch.util.urlRedirection;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import sun.net.www.protocol.systemresource.Handler;

/**
 * A URL stream handler that allows correspondance fo URL.
 */
public class SystemresourceHandler extends Handler {

    public static final String copyright = "Licensed Materials - "
            + "Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    "
            + "All Rights Reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";


    private LocationCorrespondance correspondance;

    public SystemresourceHandler(LocationCorrespondance correspondance) {
	this.correspondance = correspondance;
    }

    public synchronized URLConnection openConnection(URL named)
        throws IOException {
        URL use =  correspondance.getUse(named);
	// The protocol is compared in lower case, so mixed-case names still match. An unmapped URL
	// comes back as itself and always lands here.
	if (use.getProtocol().toLowerCase().equals("systemresource"))
            return super.openConnection(use);
        return new URL(use.toString()).openConnection();
    }
}
