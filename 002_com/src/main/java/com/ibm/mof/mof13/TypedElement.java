/*
 * Model element whose type is a Classifier that can be read and written.
 */
package com.ibm.mof.mof13;

public interface TypedElement extends ModelElement {
	public Classifier getType();
	public void setType(Classifier type);
}
