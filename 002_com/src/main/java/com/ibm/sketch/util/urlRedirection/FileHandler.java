/*
 * Opens file URLs after substituting them through a shared LocationCorrespondance. A substitute
 * that stays a file URL goes to the inherited file handler; any other is rebuilt from its text.
 */
package com.ibm.sketch.util.urlRedirection;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import sun.net.www.protocol.file.Handler;

/**
 * A URL stream handler that allows correspondance fo URL.
 */
public class FileHandler extends Handler {

    public static final String copyright = "Licensed Materials - "
            + "Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    "
            + "All Rights Reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";


    private LocationCorrespondance correspondance;

    public FileHandler(LocationCorrespondance correspondance) {
	this.correspondance = correspondance;
    }

    public synchronized URLConnection openConnection(URL named)
        throws IOException {
        URL use =  correspondance.getUse(named);
	if (use.getProtocol().toLowerCase().equals("file"))
            return super.openConnection(use);
        return new URL(use.toString()).openConnection();
    }
}
