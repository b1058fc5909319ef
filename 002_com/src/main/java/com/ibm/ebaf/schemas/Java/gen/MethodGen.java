/*
 * Declares a Java method model that extends a MOF operation, with array dimensions, an int
 * visibility and static, final, abstract, native and synchronized flags. Its body is one linked
 * Block. Parameters form an add, list and remove collection of JavaParameter, and thrown
 * exceptions form a similar collection of JavaClass.
 */
package com.ibm.ebaf.schemas.Java.gen;

import com.ibm.ebaf.schemas.Java.Block;
import com.ibm.ebaf.schemas.Java.JavaClass;
import com.ibm.ebaf.schemas.Java.JavaParameter;
import com.ibm.mof.mof13.extn.OperationExtn;

public interface MethodGen extends OperationExtn{
	//attributes
	public void setArrayDimensions(int newValue);
	public int getArrayDimensions();
	public void setJavaVisibility(int newValue);
	public boolean isStatic();
	public int getJavaVisibility();
	public boolean isFinal();
	public boolean isAbstract();
	public boolean isNative();
	public void setIsStatic(boolean newValue);
	public void setIsFinal(boolean newValue);
	public void setIsAbstract(boolean newValue);
	public void setIsNative(boolean newValue);
	public void setIsSynchronized(boolean newValue);
	public boolean isSynchronized();


	//links 
	public void setBlock(Block newValue);
	public Block getBlock();
	public void addParameters(JavaParameter newValue);
	public JavaParameter[] listParameters();
	public void removeParameters(JavaParameter newValue);
	public void addJavaExceptions(JavaClass newValue);
	public JavaClass[] listJavaExceptions();
	public void removeJavaExceptions(JavaClass newValue);

}
