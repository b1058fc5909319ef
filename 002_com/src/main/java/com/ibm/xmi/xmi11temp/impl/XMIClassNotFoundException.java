/*
 * Checked exception with an optional detail message, shaped like the attribute variant.
 */
package com.ibm.xmi.xmi11temp.impl;

public class XMIClassNotFoundException extends Exception {
public XMIClassNotFoundException() {
	super();
}
public XMIClassNotFoundException(String s) {
	super(s);
}
}
