/*
 * Root of the schema error hierarchy. It adds a severity flag that defaults to ERROR and that
 * warning subclasses switch to WARNING. It also holds an optional wrapped exception whose message
 * is used when none was given. Finally, it can render any exception as a DOM element.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.impl.Debug;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SchemaException extends Exception {
	public static final java.lang.String copyright = "Licensed Materials - Property of Example Co. "
			+"(C) Copyright Example Co. 2000, 2001, 2002 "
			+"   All Rights Reserved."
			+" US Government Users Restricted Rights - Use, duplication or disclosure"
			+" restricted by GSA ADP Schedule Contract with Example Co.";
	public static final int ERROR = 0;
	public static final int WARNING = 1;
	private int type = SchemaException.ERROR;
	private Exception ex;

	/**
	 * Constructor for SchemaException.
	 */
	public SchemaException() {
		super();
		if (!(this instanceof TopComponentNotFoundException)) {
			ex = null;
		}
	}

	/**
	 * Constructor for SchemaException.
	 * 
	 * @param ex
	 */
	public SchemaException(Exception ex) {
		// No message goes to Exception here, so getMessage falls back to the wrapped exception's
		// message.
		super();
		this.ex = ex;
	}

	public SchemaException(String msg) {
		super(msg);
	}

	/**
	 * Get an exception message
	 */
	public String getMessage() {
		if (super.getMessage() != null)
			return super.getMessage();
		else if (ex != null)
			return ex.getMessage();
		else
			return null;
	}

	public int getSchemaExceptionType() {
		return type;
	}

	public void setSchemaExceptionType(int type) {
		this.type = type;
	}

	/**
	 * Because getMessage is overridable, subclass texts appear here. With message "x" and
	 * Debug.DEBUG off, the result is an exception element holding one message element with text
	 * "x". A null message leaves the exception element empty.
	 */
	public static Element toElement(Exception exc, org.w3c.dom.Document doc) {
		Element exception = doc.createElement("exception");
		String m = exc.getMessage();
		if (m != null) {
			Element messageElement = doc.createElement("message");
			exception.appendChild(messageElement);
			messageElement.appendChild(doc.createTextNode(m));
		}

		if (Debug.DEBUG) {
			StringWriter s = new StringWriter();
			exc.printStackTrace(new PrintWriter(s, true));
			Element stack = doc.createElement("stackTrace");
			exception.appendChild(stack);
			stack.appendChild(doc.createTextNode(s.toString()));
		}
		return exception;
	}

	public Element toElement(org.w3c.dom.Document doc) {
		return toElement(this, doc);
	}

}
