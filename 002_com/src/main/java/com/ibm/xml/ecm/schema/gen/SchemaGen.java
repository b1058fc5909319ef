/*
 * Models a whole schema as a schema object. It holds scalar settings (version, target namespace
 * and two qualification flags) plus seven multi-valued collections: top components, annotations,
 * import, include and redefine statements, and block and final elements. Every collection is
 * exposed the same way: a list method returns an array, and add and remove change one entry.
 */
package com.ibm.xml.ecm.schema.gen;

public interface SchemaGen extends com.ibm.xml.ecm.schema.SchemaObject {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 String getVersion(); 
	 void setVersion( String value);

	 /**
	  * Attribute and element qualification are two independent booleans, so each can be on or off
	  * without affecting the other.
	  */
	 boolean isLocalAttributeDeclQualified(); 
	 void setLocalAttributeDeclQualified(boolean value);

	 boolean isLocalElementDeclQualified(); 
	 void setLocalElementDeclQualified(boolean value);

	 /**
	  * TopComponentGen.getSchema only reads the owning schema. These signatures do not say whether
	  * adding a component here also sets that owner.
	  */
	 com.ibm.xml.ecm.schema.TopComponent[] listTopComponent(); 
	 void addTopComponent(com.ibm.xml.ecm.schema.TopComponent value);
	 void removeTopComponent(com.ibm.xml.ecm.schema.TopComponent value);

	 com.ibm.xml.ecm.schema.URI getTargetNamespace(); 
	 void setTargetNamespace(com.ibm.xml.ecm.schema.URI value);

	 com.ibm.xml.ecm.schema.Annotation[] listAnnotation(); 
	 void addAnnotation(com.ibm.xml.ecm.schema.Annotation value);
	 void removeAnnotation(com.ibm.xml.ecm.schema.Annotation value);

	 com.ibm.xml.ecm.schema.ImportStatement[] listImportStatement(); 
	 void addImportStatement(com.ibm.xml.ecm.schema.ImportStatement value);
	 void removeImportStatement(com.ibm.xml.ecm.schema.ImportStatement value);

	 com.ibm.xml.ecm.schema.IncludeStatement[] listIncludeStatement(); 
	 void addIncludeStatement(com.ibm.xml.ecm.schema.IncludeStatement value);
	 void removeIncludeStatement(com.ibm.xml.ecm.schema.IncludeStatement value);

	 com.ibm.xml.ecm.schema.BlockElement[] listBlock(); 
	 void addBlock(com.ibm.xml.ecm.schema.BlockElement value);
	 void removeBlock(com.ibm.xml.ecm.schema.BlockElement value);

	 com.ibm.xml.ecm.schema.FinalElement[] listFinal(); 
	 void addFinal(com.ibm.xml.ecm.schema.FinalElement value);
	 void removeFinal(com.ibm.xml.ecm.schema.FinalElement value);

	 /**
	  * RedefineStatementGen extends IncludeStatement, yet these signatures keep redefine
	  * statements as a collection separate from the include statements.
	  */
	 com.ibm.xml.ecm.schema.RedefineStatement[] listRedefineStatement(); 
	 void addRedefineStatement(com.ibm.xml.ecm.schema.RedefineStatement value);
	 void removeRedefineStatement(com.ibm.xml.ecm.schema.RedefineStatement value);

}
