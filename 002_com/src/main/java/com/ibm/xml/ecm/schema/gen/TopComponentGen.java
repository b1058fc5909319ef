/*
 * A named top-level component that carries an NCName and keeps the references pointing to it. It
 * also exposes links to its schema and to a redefine statement.
 */
package com.ibm.xml.ecm.schema.gen;

public interface TopComponentGen extends com.ibm.xml.ecm.schema.SchemaComponent {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 String getNCName(); 
	 void setNCName( String value);

	 com.ibm.xml.ecm.schema.Reference[] listReference(); 
	 void addReference(com.ibm.xml.ecm.schema.Reference value);
	 void removeReference(com.ibm.xml.ecm.schema.Reference value);

	 /**
	  * getSchema and getRedefine have no setters, so neither owner link can be changed through
	  * this interface.
	  */
	 com.ibm.xml.ecm.schema.Schema getSchema(); 
	 com.ibm.xml.ecm.schema.RedefineStatement getRedefine(); 
}
