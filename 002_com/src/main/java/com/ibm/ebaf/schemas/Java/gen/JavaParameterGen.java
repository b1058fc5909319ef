/*
 * Declares a parameter with a final flag, array dimensions and a single JavaClass link that gives
 * its type.
 */
package com.ibm.ebaf.schemas.Java.gen;

import com.ibm.ebaf.schemas.Java.JavaClass;
import com.ibm.mof.mof13.extn.ParameterExtn;

public interface JavaParameterGen extends ParameterExtn{
	//attributes
	public void setFinal(boolean newValue);
	public boolean isFinal();
	public void setArrayDimensions(int newValue);
	public int getArrayDimensions();


	//links 
	public void setJavaType(JavaClass newValue);
	public JavaClass getJavaType();

}
