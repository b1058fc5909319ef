package com.ibm.xml.editors.contenttype;

import java.io.InputStream;

/**
 * Recognises policy sets: root PolicySet (the parent of the PolicyType elements), any namespace.
 */
public class PolicySetQuickPeek extends BindingQuickPeek {
	public static final int POLICYSET_TYPE = 95;

	public PolicySetQuickPeek(final InputStream in) {
		super(in, new String[] {"PolicySet"}, null, POLICYSET_TYPE);
	}
}
