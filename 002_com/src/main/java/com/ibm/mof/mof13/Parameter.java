/*
 * Typed element with a direction held as a String and a MultiplicityType, both writable.
 */
package com.ibm.mof.mof13;

public interface Parameter extends TypedElement {

	public String getDirection();

	public MultiplicityType getMultiplicity();

	public void setDirection(String direction);

	public void setMultiplicity(MultiplicityType object);
	
	
	
}
