package com.ibm.xml.editors.contenttype;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescriber;
import org.eclipse.core.runtime.content.IContentDescription;

/**
 * @see org.eclipse.core.runtime.content.IContentDescriber
 *
 */
public class JMSContentType implements IContentDescriber{
	/**
	 * Only reported through getSupportedOptions; describe ignores it and leaves the description
	 * untouched.
	 */
	private static final QualifiedName SUPPORTED_VERSION = new QualifiedName("jee-version", "5"); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 *
	 * @param contents the input stream
	 * @param description
	 * @return VALID OR INVALID
	 * @throws IOException if error reading
	 * @see org.eclipse.core.runtime.content.IContentDescriber#describe(InputStream, IContentDescription)
	 */
	public int describe(final InputStream contents, final IContentDescription description) throws IOException {
		final JMSQuickPeek peek = new JMSQuickPeek(contents);
		switch (peek.getType()) {
		// Type code 90 is the sole accepted value. Any other peek result is reported INVALID.
		case JMSQuickPeek.JMS_BINDINGS_TYPE:
			return VALID;
		default :
			return INVALID;
		}
	}
	public QualifiedName[] getSupportedOptions() {
		// Fresh array per call; the shared QualifiedName inside it is the only common state.
		return new QualifiedName[] {SUPPORTED_VERSION};
	}

}
