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
public class WSRMContentType implements IContentDescriber{
	/**
	 * Advertised option only; describe neither reads it nor writes anything into the description.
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
		final WSRMQuickPeek peek = new WSRMQuickPeek(contents);
		switch (peek.getType()) {
		// Type code 94 alone is accepted as VALID. Every other code from the peek is INVALID.
		case WSRMQuickPeek.WSRM_BINDINGS_TYPE:
			return VALID;
		default :
			return INVALID;
		}
	}
	/**
	 * A new array on every call keeps caller edits from leaking into later results.
	 */
	public QualifiedName[] getSupportedOptions() {
		return new QualifiedName[] {SUPPORTED_VERSION};
	}

}
