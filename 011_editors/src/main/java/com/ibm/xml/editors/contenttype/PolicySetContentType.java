/*
 * Eclipse content describer for policy set files: describe wraps the stream in a
 * PolicySetQuickPeek and answers VALID only when its getType yields POLICYSET_TYPE, and INVALID
 * otherwise, leaving the description untouched.
 */
package com.ibm.xml.editors.contenttype;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescriber;
import org.eclipse.core.runtime.content.IContentDescription;

/**
 * @see IContentDescriber
 */
public class PolicySetContentType implements IContentDescriber {


    private static final QualifiedName SUPPORTED_VERSION = new QualifiedName("jee-version", "5"); //$NON-NLS-1$ //$NON-NLS-2$

    public int describe(final InputStream contents,
			final IContentDescription description) throws IOException {
		final PolicySetQuickPeek peek = new PolicySetQuickPeek(contents);
		switch (peek.getType()) {
		case PolicySetQuickPeek.POLICYSET_TYPE:
			return VALID;
		default :
			return INVALID;
		}
	}

    public QualifiedName[] getSupportedOptions() {
        // A new one-element array is built on each call, so a caller that changes the returned
        // array does not change what later calls return.
        return new QualifiedName[] { SUPPORTED_VERSION };
    }

}
