package com.ibm.xml.editors.contenttype;

import java.io.InputStream;

/**
 * Recognises JMS transport bindings: any root in the ws-jmsTransport namespace.
 */
public class JMSQuickPeek extends BindingQuickPeek {
	public static final int JMS_BINDINGS_TYPE = 90;

	public JMSQuickPeek(final InputStream in) {
		super(in, null, "http://www.ibm.com/xmlns/prod/websphere/200801/ws-jmsTransport", JMS_BINDINGS_TYPE);
	}
}
