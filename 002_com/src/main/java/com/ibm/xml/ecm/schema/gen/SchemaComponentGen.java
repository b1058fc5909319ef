/*
 * Gives every schema component one Annotation slot, which is read and replaced through a single
 * getter and setter pair.
 */
package com.ibm.xml.ecm.schema.gen;

public interface SchemaComponentGen extends com.ibm.xml.ecm.schema.SchemaObject {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 com.ibm.xml.ecm.schema.Annotation getAnnotation(); 
	 void setAnnotation(com.ibm.xml.ecm.schema.Annotation value);

}
