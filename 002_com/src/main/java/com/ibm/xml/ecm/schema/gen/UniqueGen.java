/*
 * A unique identity constraint. It adds no members to IdentityConstraint, so it differs from other
 * constraints only by its type.
 */
package com.ibm.xml.ecm.schema.gen;

public interface UniqueGen extends com.ibm.xml.ecm.schema.IdentityConstraint {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
