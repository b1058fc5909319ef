/*
 * Opens jar URLs after a lookup in a shared LocationCorrespondance. A jar substitute is opened by
 * the inherited jar handler; any other substitute is reparsed from its text so the handler for its
 * protocol opens it.
 */
package com.ibm.sketch.util.urlRedirection;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import sun.net.www.protocol.jar.Handler;

/**
 * A URL stream handler that allows correspondance fo URL.
 */
public class JarHandler extends Handler {

    public static final String copyright = "Licensed Materials - "
            + "Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    "
            + "All Rights Reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";


    private LocationCorrespondance correspondance;

    public JarHandler(LocationCorrespondance correspondance) {
	this.correspondance = correspondance;
    }

    public synchronized URLConnection openConnection(URL named)
        throws IOException {
        URL use =  correspondance.getUse(named);
	// Lower-casing the protocol makes JAR and jar match. An unmapped URL returns itself from
	// getUse and lands here.
	if (use.getProtocol().toLowerCase().equals("jar"))
            return super.openConnection(use);
        return new URL(use.toString()).openConnection();
    }
}
