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
public class WSAddressingContentType implements IContentDescriber{
	/**
	 * Advertised option only; describe never consults it or fills in the description.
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
		final WSAddressingQuickPeek peek = new WSAddressingQuickPeek(contents);
		switch (peek.getType()) {
		// Only type code 96 from the peek counts as VALID. All other codes return INVALID.
		case WSAddressingQuickPeek.WSADDRESSING_BINDINGS_TYPE:
			return VALID;
		default :
			return INVALID;
		}
	}
	/**
	 * A new array is returned each time, so callers cannot change what later calls report.
	 */
	public QualifiedName[] getSupportedOptions() {
		return new QualifiedName[] {SUPPORTED_VERSION};
	}

}
