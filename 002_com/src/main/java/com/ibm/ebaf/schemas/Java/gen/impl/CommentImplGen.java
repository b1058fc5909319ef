/*
 * Each of the four callbacks passes its arguments unchanged to BlockImpl, and the class adds no
 * fields. A comment therefore handles its attribute settings and cancels exactly as its superclass
 * does.
 */
package com.ibm.ebaf.schemas.Java.gen.impl;

import com.ibm.ebaf.schemas.Java.gen.CommentGen;
import com.ibm.ebaf.schemas.Java.impl.BlockImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class CommentImplGen extends BlockImpl implements CommentGen{
	protected CommentImplGen() {
		super();
	}
	//Direct attribute setting 
	public void applied(MOFAttributeSetting attrSetting){
		super.applied(attrSetting);
	}
	//Indirect attribute setting
	public void applied(MOFAttributeSetting attrSetting, int index, MOFAttributeSetting oldSettings){
		super.applied(attrSetting, index, oldSettings);
	}
	//Direct attribute canceling 
	public void canceled(MOFAttributeSetting attrSetting){
		super.canceled(attrSetting);
	}
	//Indirect attribute canceling
	public void canceled(MOFAttributeSetting attrSetting, int index){
		super.canceled(attrSetting, index);
	}
}
