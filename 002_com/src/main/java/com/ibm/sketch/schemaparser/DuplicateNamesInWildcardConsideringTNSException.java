/*
 * Error for a wildcard namespace list that names the same namespace twice once ##targetNamespace
 * is taken into account.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.MultiplyDefinedException;

public class DuplicateNamesInWildcardConsideringTNSException extends MultiplyDefinedException {

    public static final String copyright = "Licensed Materials - "
	+ "Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 "
	+ "   All Rights Reserved. US Government Users Restricted Rights - Use"
	+ ", duplication or disclosure restricted by GSA ADP Schedule"
	+ " Contract with IBM Corp.";


    public DuplicateNamesInWildcardConsideringTNSException(String description) {
	super(description);

    }


    /**
     * A non-null description is the duplicated namespace, which equals the target namespace; a
     * null description means the schema has no target namespace, so ##local and ##targetNamespace
     * both mean the absent namespace.
     */
    public String getMessage() {
	String msg;
	if (this.getDescription() != null)
	    msg = this.getDescription() + " appears more than once - "
		+ "considering \"##targetNamespace\"."
		+ this.getDescription() + " is the target namespace of this "
		+ "schema so it is useless to specify \"##targetNamespace\". ";
	else
	    msg = "\"##local\" and \"##targetNamespace\" refers to the same absent "
		+ "namespace because this schema  does not specify a "
		+ "targetNamespace.";
	return msg;
    }
}
