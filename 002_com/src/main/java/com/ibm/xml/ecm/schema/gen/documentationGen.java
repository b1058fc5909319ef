/*
 * An Info subtype that adds one String language property with a getter and setter, whereas
 * appinfoGen adds nothing.
 */
package com.ibm.xml.ecm.schema.gen;

public interface documentationGen extends com.ibm.xml.ecm.schema.Info {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 String getLanguage(); 
	 void setLanguage( String value);

}
