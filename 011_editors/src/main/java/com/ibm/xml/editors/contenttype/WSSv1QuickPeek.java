package com.ibm.xml.editors.contenttype;

import java.io.InputStream;

/**
 * Recognises WS-Security v1 (2007-10) bindings: root securityBindings in the 200710 ws-securitybinding namespace.
 */
public class WSSv1QuickPeek extends BindingQuickPeek {
	public static final int WSSv1_BINDINGS_TYPE = 92;

	public WSSv1QuickPeek(final InputStream in) {
		super(in, new String[] {"securityBindings"}, "http://www.ibm.com/xmlns/prod/websphere/200710/ws-securitybinding", WSSv1_BINDINGS_TYPE);
	}
}
