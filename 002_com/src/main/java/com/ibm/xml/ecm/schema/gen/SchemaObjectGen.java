/*
 * Base of schema objects. Each one has a tag name prefix, a parent SchemaObject link, its own
 * namespace declarations and a list of references not yet linked to a namespace declaration. The
 * parent link lets code walk upward from any object.
 */
package com.ibm.xml.ecm.schema.gen;

public interface SchemaObjectGen extends com.ibm.mof.mof13.ref.extn.RefObjectExtn {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 String getTagNamePrefix(); 
	 void setTagNamePrefix( String value);

	 /**
	  * Unlinked references are kept apart from the declarations below. Both are lists that are
	  * read as arrays and edited one entry at a time with add and remove.
	  */
	 com.ibm.xml.ecm.schema.Reference[] listUnlinkedReferenceToNamespaceDecl(); 
	 void addUnlinkedReferenceToNamespaceDecl(com.ibm.xml.ecm.schema.Reference value);
	 void removeUnlinkedReferenceToNamespaceDecl(com.ibm.xml.ecm.schema.Reference value);

	 com.ibm.xml.ecm.schema.NamespaceDeclaration[] listNamespaceDecl(); 
	 void addNamespaceDecl(com.ibm.xml.ecm.schema.NamespaceDeclaration value);
	 void removeNamespaceDecl(com.ibm.xml.ecm.schema.NamespaceDeclaration value);

	 com.ibm.xml.ecm.schema.SchemaObject getParent(); 
	 void setParent(com.ibm.xml.ecm.schema.SchemaObject value);

}
