/*
 * Reports schema markup found inside an annotation, which is ignored. The message is fixed, so
 * text passed to the constructor never reaches getMessage, and severity stays at the ERROR
 * default.
 */
package com.ibm.xml.ecm.schema;

public class SchemaTagsInvalidInsideAnnotationException extends SchemaException {
	public static final java.lang.String copyright = "Licensed Materials - Property of Example Co. "
			+"(C) Copyright Example Co. 2000, 2001, 2002 "
			+"   All Rights Reserved."
			+" US Government Users Restricted Rights - Use, duplication or disclosure"
			+" restricted by GSA ADP Schedule Contract with Example Co.";
	public SchemaTagsInvalidInsideAnnotationException () {
	}
	
	public SchemaTagsInvalidInsideAnnotationException (String message) {
		super (message);
	}

	public String getMessage() {
		return "Schema tags inside annotations are ignored";
	}
}
