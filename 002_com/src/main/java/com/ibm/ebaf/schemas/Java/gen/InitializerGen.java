/*
 * Declares an initializer body element with a static flag and one linked Block.
 */
package com.ibm.ebaf.schemas.Java.gen;

import com.ibm.ebaf.schemas.Java.Block;
import com.ibm.ebaf.schemas.Java.BodyElement;

public interface InitializerGen extends BodyElement{
	//attributes
	public void setStatic(boolean newValue);
	public boolean isStatic();


	//links 
	public void setBlock(Block newValue);
	public Block getBlock();

}
