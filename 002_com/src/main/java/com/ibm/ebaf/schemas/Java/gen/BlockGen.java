/*
 * Declares a Java model element that holds a source string and an ordered set of nested Block
 * contents.
 */
package com.ibm.ebaf.schemas.Java.gen;

import com.ibm.ebaf.schemas.Java.Block;
import com.ibm.ebaf.schemas.Java.JavaElement;

public interface BlockGen extends JavaElement{
	//attributes
	public void setSource(String newValue);
	public String getSource();


	//links 
	public void addContents(Block newValue);
	public Block[] listContents();
	public void removeContents(Block newValue);

}
