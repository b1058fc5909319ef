/*
 * Classifies an XML stream as a security bindings document by peeking at its root element. The
 * constructor hands the stream to JavaEEQuickPeek, parses the root through XMLRootHandler and then
 * resets the stream so the caller can read it again. getType checks the parsed root name and
 * attributes and otherwise falls back to the JavaEEQuickPeek classification.
 */
package com.ibm.xml.editors.contenttype;

import java.io.InputStream;

import org.eclipse.jst.jee.util.internal.JavaEEQuickPeek;
import org.eclipse.jst.jee.util.internal.XMLRootHandler;
import org.xml.sax.InputSource;

public class WSSv2QuickPeek extends JavaEEQuickPeek {
	public static final String WSSv2_TYPE = "securityBindings"; //$NON-NLS-1$
	public static final String WSSv2_BINGINGS_NS = "http://www.ibm.com/xmlns/prod/websphere/200811/ws-securitybinding"; //$NON-NLS-1$
	public static final int WSSv2_BINGINGS_TYPE = 91;
	private XMLRootHandler handler = null;
	public WSSv2QuickPeek(final InputStream in) {
		super(in);
		try {
			final InputSource contents = new InputSource(in);
			handler = new XMLRootHandler();
			handler.parseContents(contents);
		} catch (final Exception e) {
		} finally {
			try {
				if (in != null) {
					in.reset();
				}
			} catch (final Exception e) {
			}
			}
	}
	@Override
	public int getType() {
		final String rootName = handler.getRootName();
		if (rootName == null) {
			return UNKNOWN;
		}
		if (rootName.equals(WSSv2_TYPE) && 
				handler.getRootAttributes() != null) {
			for (int i =0; i < handler.getRootAttributes().getLength(); i++) {
				// Attribute values, not names, are compared here: any root attribute whose value
				// equals WSSv2_BINGINGS_NS qualifies.
				if ((WSSv2_BINGINGS_NS).equals(handler.getRootAttributes().getValue(i))) {
					return WSSv2_BINGINGS_TYPE;
				}
			}
		}
		return super.getType();
	}

}
