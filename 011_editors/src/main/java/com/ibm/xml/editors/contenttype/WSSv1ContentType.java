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
public class WSSv1ContentType implements IContentDescriber{
	/**
	 * Advertised option only; describe neither consults it nor fills in the description.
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
		final WSSv1QuickPeek peek = new WSSv1QuickPeek(contents);
		switch (peek.getType()) {
		// Only peek type 92 maps to VALID. Any other code is INVALID.
		case WSSv1QuickPeek.WSSv1_BINDINGS_TYPE:
			return VALID;
		default :
			return INVALID;
		}
	}
	/**
	 * Returns a fresh array per call, so modifying the result has no lasting effect.
	 */
	public QualifiedName[] getSupportedOptions() {
		return new QualifiedName[] {SUPPORTED_VERSION};
	}

}
