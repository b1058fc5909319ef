/*
 * Holds the minimum and maximum occurrence bounds of a schema item as Strings, not numbers. Each
 * bound is read and written through its own getter and setter pair.
 */
package com.ibm.xml.ecm.schema.gen;

public interface OccursGen extends com.ibm.mof.mof13.ref.extn.RefObjectExtn {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 String getMinOccurs_CA(); 
	 void setMinOccurs_CA( String value);

	 String getMaxOccurs_CA(); 
	 void setMaxOccurs_CA( String value);

}
