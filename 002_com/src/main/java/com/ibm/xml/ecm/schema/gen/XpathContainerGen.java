/*
 * A local schema component that holds one String value, read and written through a getter and
 * setter, with no other members.
 */
package com.ibm.xml.ecm.schema.gen;

public interface XpathContainerGen extends com.ibm.xml.ecm.schema.LocalComponent {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 String getValue(); 
	 void setValue( String value);

}
