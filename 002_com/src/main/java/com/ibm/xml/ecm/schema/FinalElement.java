/*
 * Declares an interface for the final setting of an element declaration that adds only a constant
 * string to what FinalElementGen supplies.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.FinalElementGen;

/**
 * A model of a final of element declaration.
 *
 *
 */
public interface FinalElement extends FinalElementGen {
	 public static final String copyright =
       "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 "
					+ "   All Rights Reserved. US Government Users Restricted Rights"
					+ " - Use, duplication or disclosure restricted by GSA ADP Schedule"
					+ " Contract with IBM Corp.";
}
