/*
 * Holds an anyURI literal. conversion validates the text with URIImpl.isValidURI, keeps the raw
 * text for toString, and keeps a URI object for getValue and equals. That URI object is created
 * through the default XMI document. Equality compares the URI objects, and ordering supports only
 * equality.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

public class UriLiteral extends LiteralValueImpl {
public static final String			copyright =
	"Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft 2000, 2001, 2002    All Rights Reserved. US " +
	"Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft" +
	".";

/**
 * The text as given, returned unchanged by toString.
 */
protected String			valueAsString;
protected URI				value;


private UriLiteral() {
	super();
}

public UriLiteral(String symbolicValue) throws DatatypeFormatException {
	super(symbolicValue);
}
/**
 * @see java.lang.Object
 */
public Object clone() {
	try {
		// A copy is rebuilt from the string form of value. If rebuilding raises
		// DatatypeFormatException, clone returns null.
		return new UriLiteral(value.toString());
	}
	catch (DatatypeFormatException e) {
		if (Debug.DEBUG)
			e.printStackTrace(System.err);
		return null;
	}
}
/**
 * Do the conversion from String to URIType.
 */
protected void conversion(String symbolicValue) throws DatatypeFormatException {
	// The raw text is stored before validation runs.
	this.valueAsString = symbolicValue;
	if (!URIImpl.isValidURI(symbolicValue)) {
		// The error names the built-in anyURI datatype and the rejected text.
		throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("anyURI"), symbolicValue);
	}
	this.value = (URI) SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.URI_MOFClass);
	this.value.setValue(symbolicValue);
}
/**
 * @see java.lang.Object
 */
public boolean equals(Object object) {
	if (object instanceof UriLiteral) {
		return this.value.equals(((UriLiteral) object).value);
	}
	else {
		return false;
	}
}
public Object getValue() {
	return this.value;
}
public boolean inOrder(Object value) {
	// These literals are not totally ordered, so the only relation offered is equality.
	return this.equals(value);
}
public boolean isTotallyOrdered() {
	return false;
}
public String toString() {
	return this.valueAsString;
}
}
