/*
 * Opens mailto URLs after substituting them through a shared LocationCorrespondance. A mailto
 * substitute goes to the inherited handler; any other is reparsed so its own protocol's handler
 * opens it.
 */
package com.ibm.sketch.util.urlRedirection;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import sun.net.www.protocol.mailto.Handler;

/**
 * A URL stream handler that allows correspondance fo URL.
 */
public class MailtoHandler extends Handler {

    public static final String copyright = "Licensed Materials - "
            + "Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    "
            + "All Rights Reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";


    private LocationCorrespondance correspondance;

    public MailtoHandler(LocationCorrespondance correspondance) {
	this.correspondance = correspondance;
    }

    public synchronized URLConnection openConnection(URL named) {
        URL use =  correspondance.getUse(named);
	if (use.getProtocol().toLowerCase().equals("mailto"))
            return super.openConnection(use);
        // This openConnection declares no IOException. A failure opening the reparsed URL is
        // therefore printed to standard error, and the caller receives null instead of an
        // exception.
        try {
            return new URL(use.toString()).openConnection();
        }
        catch(IOException e) {
            e.printStackTrace(System.err);
        }
        return null;
    }
}
