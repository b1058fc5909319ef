/*
 * Feature that is also a TypedElement, adding a multiplicity and a changeable flag, both readable
 * and writable.
 */
package com.ibm.mof.mof13;

public interface StructuralFeature extends Feature, TypedElement {
	public MultiplicityType getMultiplicity();
	public boolean isChangeable();
	public void setMultiplicity(MultiplicityType multiplicity);
	public void setIsChangeable(boolean is_changeable);
	
}
