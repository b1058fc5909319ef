/*
 * A local wildcard component with an int type and an int process-contents setting. It also keeps a
 * list of namespace URIs, which is read as an array and edited one entry at a time with add and
 * remove.
 */
package com.ibm.xml.ecm.schema.gen;

public interface WildcardGen extends com.ibm.xml.ecm.schema.LocalComponent {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 int getType(); 
	 void setType(int value);

	 int getProcessContents(); 
	 void setProcessContents(int value);

	 com.ibm.xml.ecm.schema.URI[] listNamespace(); 
	 void addNamespace(com.ibm.xml.ecm.schema.URI value);
	 void removeNamespace(com.ibm.xml.ecm.schema.URI value);

}
