/*
 * Declares a schema document that, on top of its generated members, looks up a Schema by URI and
 * reports whether it has been completely loaded.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.DocumentGen;

/**
 * A <code>Document</code> represents a schema document.
 *
 * @see DocumentGen
 */

public interface Document extends DocumentGen {
	static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";
	Schema getSchema(URI uri);
	boolean isCompletelyLoaded();

}
