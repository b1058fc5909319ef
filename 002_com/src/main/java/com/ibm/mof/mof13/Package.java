/*
 * Generalizable element that externalizes to an Object in a named format and internalizes such
 * data back into a Package.
 */
package com.ibm.mof.mof13;

public interface Package extends GeneralizableElement {
	public Object externalize(String format);
	public Package internalize(String format, Object data);
}
