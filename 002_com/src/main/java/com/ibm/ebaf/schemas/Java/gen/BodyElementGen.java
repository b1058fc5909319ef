/*
 * Declares a Java model element with one Category link, read and replaced through a getter and
 * setter.
 */
package com.ibm.ebaf.schemas.Java.gen;

import com.ibm.ebaf.schemas.Java.Category;
import com.ibm.ebaf.schemas.Java.JavaElement;

public interface BodyElementGen extends JavaElement{
	//links 
	public void setCategory(Category newValue);
	public Category getCategory();

}
