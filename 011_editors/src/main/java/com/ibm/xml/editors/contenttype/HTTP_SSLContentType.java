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
public class HTTP_SSLContentType implements IContentDescriber{
	/**
	 * Declared option, shared with the other describers; describe never reads it and never writes
	 * to the description.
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
		final HTTP_SSLQuickPeek peek = new HTTP_SSLQuickPeek(contents);
		switch (peek.getType()) {
		// Only type code 93 from the peek counts as VALID. Every other code returns INVALID.
		case HTTP_SSLQuickPeek.HTTP_SSL_BINDINGS_TYPE:
			return VALID;
		default :
			return INVALID;
		}
	}
	/**
	 * A new array is built on each call, so a caller altering it cannot affect later calls.
	 */
	public QualifiedName[] getSupportedOptions() {
		return new QualifiedName[] {SUPPORTED_VERSION};
	}
}
