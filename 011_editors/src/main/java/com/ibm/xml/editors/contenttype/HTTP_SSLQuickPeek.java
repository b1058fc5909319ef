package com.ibm.xml.editors.contenttype;

import java.io.InputStream;

/**
 * Recognises HTTP and SSL transport bindings: root HTTPTransport or SSLTransport (the transport names the part uses), any namespace.
 */
public class HTTP_SSLQuickPeek extends BindingQuickPeek {
	public static final int HTTP_SSL_BINDINGS_TYPE = 93;

	public HTTP_SSLQuickPeek(final InputStream in) {
		super(in, new String[] {"HTTPTransport", "SSLTransport"}, null, HTTP_SSL_BINDINGS_TYPE);
	}
}
