/*
 * Opens ftp URLs after substituting them through a shared LocationCorrespondance. It extends the
 * plain URLStreamHandler and keeps a platform ftp handler in a field, so an ftp substitute is
 * rebound to that handler before it is opened. Any other substitute is reparsed, so the handler
 * for its own protocol opens it.
 */
package com.ibm.sketch.util.urlRedirection;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import sun.net.www.protocol.ftp.Handler;

/**
 * A URL stream handler that allows correspondance fo URL.
 */
public class FtpHandler extends URLStreamHandler {

    public static final String copyright = "Licensed Materials - "
            + "Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    "
            + "All Rights Reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";


    private LocationCorrespondance correspondance;
    private URLStreamHandler handler = new Handler();

    public FtpHandler(LocationCorrespondance correspondance) {
	this.correspondance = correspondance;
    }

    public synchronized URLConnection openConnection(URL named)
        throws IOException {
        URL use =  correspondance.getUse(named);
	if (use.getProtocol().toLowerCase().equals("ftp")) 
            return new URL(use, toExternalForm(use), handler).openConnection();
        return new URL(use.toString()).openConnection();
    }
}
