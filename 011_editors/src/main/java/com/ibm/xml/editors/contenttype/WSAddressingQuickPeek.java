package com.ibm.xml.editors.contenttype;

import java.io.InputStream;

/**
 * Recognises WS-Addressing (WLM) bindings: any root in the wlmset_200608 namespace.
 */
public class WSAddressingQuickPeek extends BindingQuickPeek {
	public static final int WSADDRESSING_BINDINGS_TYPE = 96;

	public WSAddressingQuickPeek(final InputStream in) {
		super(in, null, "http://www.ibm.com/ws/wsaddressing/jaxws/policyset/wlmset_200608", WSADDRESSING_BINDINGS_TYPE);
	}
}
