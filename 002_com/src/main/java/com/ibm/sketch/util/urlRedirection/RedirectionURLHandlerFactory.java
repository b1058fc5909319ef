/*
 * Builds one redirecting handler per listed protocol, all sharing the same LocationCorrespondance,
 * and returns them by protocol name when URL asks the factory for a handler. Each handler reads
 * the shared map at open time, so later add or remove calls on it change where URLs open.
 */
package com.ibm.sketch.util.urlRedirection;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.Hashtable;

/**
 * A URLStreamHandlerFactory that allows correspondance fo URL.
 */
public class RedirectionURLHandlerFactory implements URLStreamHandlerFactory {

    public static final String copyright = "Licensed Materials - "
            + "Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    "
            + "All Rights Reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";


    /**
     * Keys are lower-case protocol names. Values are the handler instances reused for every URL of
     * that protocol.
     */
    private Hashtable protocol_handler = new Hashtable();

    public RedirectionURLHandlerFactory(LocationCorrespondance correspondance) {
	super();
        protocol_handler.put("doc",new DocHandler(correspondance));
        protocol_handler.put("file",new FileHandler(correspondance));
        protocol_handler.put("ftp",new FtpHandler(correspondance));
        protocol_handler.put("gopher",new GopherHandler(correspondance));
        protocol_handler.put("http",new HttpHandler(correspondance));
        protocol_handler.put("file",new FileHandler(correspondance));
        protocol_handler.put("jar",new JarHandler(correspondance));
        protocol_handler.put("mailto",new MailtoHandler(correspondance));
        protocol_handler.put("netdoc",new NetdocHandler(correspondance));
        protocol_handler.put("systemresource",new SystemresourceHandler(correspondance));
        protocol_handler.put("verbatim",new VerbatimHandler(correspondance));
    }

    /**
     * Lower-casing lets HTTP and http share one handler. An unlisted protocol yields null, which
     * makes URL fall back to its built-in handler.
     */
    public URLStreamHandler createURLStreamHandler(String protocol) {
	return (URLStreamHandler)protocol_handler.get(protocol.toLowerCase());
    }
}
