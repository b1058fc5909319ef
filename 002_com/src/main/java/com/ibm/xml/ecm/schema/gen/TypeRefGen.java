/*
 * A Reference used for types. It declares no members beyond Reference and serves only as a
 * distinct type.
 */
package com.ibm.xml.ecm.schema.gen;

public interface TypeRefGen extends com.ibm.xml.ecm.schema.Reference {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
