/*
 * Checked exception raised when an attribute name cannot be resolved.
 */
package com.ibm.xmi.xmi11temp.impl;

public class XMIAttributeNotFoundException extends Exception {
public XMIAttributeNotFoundException() {
	super();
}
public XMIAttributeNotFoundException(String s) {
	super(s);
}
}
