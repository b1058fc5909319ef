package com.ibm.xml.editors.contenttype;

import java.io.InputStream;

/**
 * Recognises WS-ReliableMessaging bindings: any root in the wsrmPolicyBinding namespace.
 */
public class WSRMQuickPeek extends BindingQuickPeek {
	public static final int WSRM_BINDINGS_TYPE = 94;

	public WSRMQuickPeek(final InputStream in) {
		super(in, null, "http://www.ibm.com/websphere/webservices/wsrmPolicyBinding", WSRM_BINDINGS_TYPE);
	}
}
