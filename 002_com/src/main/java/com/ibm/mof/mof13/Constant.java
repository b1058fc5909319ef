/*
 * Typed element holding its value as a String, with a getter and a setter.
 */
package com.ibm.mof.mof13;

public interface Constant extends TypedElement {
	public String getValue();
	public void setValue(String value);
}
