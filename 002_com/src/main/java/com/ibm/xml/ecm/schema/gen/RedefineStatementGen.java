/*
 * An include statement that also carries the top-level components it redefines and its own
 * annotations. getSchema has no setter here, so the owning schema can only be read through this
 * interface.
 */
package com.ibm.xml.ecm.schema.gen;

public interface RedefineStatementGen extends com.ibm.xml.ecm.schema.IncludeStatement {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 com.ibm.xml.ecm.schema.Schema getSchema(); 
	 /**
	  * Redefined components form a list that is read back as an array and edited one entry at a
	  * time with add and remove.
	  */
	 com.ibm.xml.ecm.schema.TopComponent[] listRedefinedComponent(); 
	 void addRedefinedComponent(com.ibm.xml.ecm.schema.TopComponent value);
	 void removeRedefinedComponent(com.ibm.xml.ecm.schema.TopComponent value);

	 com.ibm.xml.ecm.schema.Annotation[] listAnnotation(); 
	 void addAnnotation(com.ibm.xml.ecm.schema.Annotation value);
	 void removeAnnotation(com.ibm.xml.ecm.schema.Annotation value);

}
