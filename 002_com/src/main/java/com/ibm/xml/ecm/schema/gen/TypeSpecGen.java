/*
 * A local type specification with an int type and an int derivation type. It also keeps two lists
 * of the types it uses: those referred to through TypeRef and those held as nested TypeSpec
 * objects.
 */
package com.ibm.xml.ecm.schema.gen;

public interface TypeSpecGen extends com.ibm.xml.ecm.schema.LocalComponent {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 int getType(); 
	 void setType(int value);

	 int getDerivationType(); 
	 void setDerivationType(int value);

	 com.ibm.xml.ecm.schema.TypeRef[] listUsedtypeRef(); 
	 void addUsedtypeRef(com.ibm.xml.ecm.schema.TypeRef value);
	 void removeUsedtypeRef(com.ibm.xml.ecm.schema.TypeRef value);

	 /**
	  * A TypeSpec can list other TypeSpec objects, so walking all the types it uses means
	  * recursing through this list.
	  */
	 com.ibm.xml.ecm.schema.TypeSpec[] listUsedtypeSpec(); 
	 void addUsedtypeSpec(com.ibm.xml.ecm.schema.TypeSpec value);
	 void removeUsedtypeSpec(com.ibm.xml.ecm.schema.TypeSpec value);

}
