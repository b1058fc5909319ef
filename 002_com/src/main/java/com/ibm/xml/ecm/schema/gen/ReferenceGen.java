/*
 * Describes a reference from a local component to a named top-level component. It holds the name
 * parts (NCName and prefix), an int type code, the TopComponent itself, a namespace declaration
 * and a target namespace URI, each as a separate get/set property.
 */
package com.ibm.xml.ecm.schema.gen;

public interface ReferenceGen extends com.ibm.xml.ecm.schema.LocalComponent {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 String getNCName(); 
	 void setNCName( String value);

	 int getTopComponentType(); 
	 void setTopComponentType(int value);

	 String getPrefix(); 
	 void setPrefix( String value);

	 /**
	  * The target is held both as the name parts above and as this direct TopComponent link.
	  * Nothing in this interface ties them together.
	  */
	 com.ibm.xml.ecm.schema.TopComponent getTopComponent(); 
	 void setTopComponent(com.ibm.xml.ecm.schema.TopComponent value);

	 com.ibm.xml.ecm.schema.NamespaceDeclaration getNamespaceDecl(); 
	 void setNamespaceDecl(com.ibm.xml.ecm.schema.NamespaceDeclaration value);

	 com.ibm.xml.ecm.schema.URI getTargetNamespce(); 
	 void setTargetNamespce(com.ibm.xml.ecm.schema.URI value);

}
