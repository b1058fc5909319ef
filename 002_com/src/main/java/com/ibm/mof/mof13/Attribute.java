/*
 * Structural feature that adds a derived flag, which can be read and written.
 */
package com.ibm.mof.mof13;

public interface Attribute extends StructuralFeature {

	public boolean isDerived();

	public void setIsDerived(boolean isDerived);

}
