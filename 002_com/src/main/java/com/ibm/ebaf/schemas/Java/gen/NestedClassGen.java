/*
 * Declares a body element that carries one JavaClass link, set and read through a setter and
 * getter.
 */
package com.ibm.ebaf.schemas.Java.gen;

import com.ibm.ebaf.schemas.Java.BodyElement;
import com.ibm.ebaf.schemas.Java.JavaClass;

public interface NestedClassGen extends BodyElement{
	//links 
	public void setJavaClass(JavaClass newValue);
	public JavaClass getJavaClass();

}
