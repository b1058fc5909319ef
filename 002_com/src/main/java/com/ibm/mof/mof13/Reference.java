/*
 * Structural feature that points at the AssociationEnd it references; the end can be read and
 * written.
 */
package com.ibm.mof.mof13;

public interface Reference extends StructuralFeature {

	public AssociationEnd getReferencedEnd();

	public void setReferencedEnd(AssociationEnd referencedEnd);

}
