/*
 * Declares a field attribute with array dimensions, an int visibility, transient, final, static
 * and volatile flags, and an initializer given as text.
 */
package com.ibm.ebaf.schemas.Java.gen;

import com.ibm.mof.mof13.extn.AttributeExtn;

public interface FieldGen extends AttributeExtn{
	//attributes
	public void setArrayDimensions(int newValue);
	public int getArrayDimensions();
	public void setJavaVisibility(int newValue);
	public int getJavaVisibility();
	public void setIsTransient(boolean newValue);
	public boolean isTransient();
	public void setIsFinal(boolean newValue);
	public boolean isFinal();
	public void setIsStatic(boolean newValue);
	public boolean isStatic();
	public void setIsVolatile(boolean newValue);
	public boolean isVolatile();
	/**
	 * The initializer is a plain String, not a linked model element.
	 */
	public void setInitializer(String newValue);
	public String getInitializer();

}
