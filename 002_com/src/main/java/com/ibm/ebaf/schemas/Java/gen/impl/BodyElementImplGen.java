/*
 * Implements the category link of a body element as a cached field kept in step with MOF attribute
 * settings. setCategory hands the value to setValue, and getCategory only reads the field. The
 * field changes only in the applied and canceled callbacks, each of which runs after the
 * superclass has processed the setting.
 */
package com.ibm.ebaf.schemas.Java.gen.impl;

import com.ibm.ebaf.schemas.Java.Category;
import com.ibm.ebaf.schemas.Java.gen.BodyElementGen;
import com.ibm.ebaf.schemas.Java.impl.JavaElementImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class BodyElementImplGen extends JavaElementImpl implements BodyElementGen{
	protected Category fcategory;
	protected BodyElementImplGen() {
		super();
	}
	//Direct attribute setting 
	public void applied(MOFAttributeSetting attrSetting){
		super.applied(attrSetting);
		//update cache
		if ( attrSetting.getMetaObject() == FactoryImplGen.BodyElement_category ) {
			// Both applied forms replace the single category, and the index and old setting play
			// no part here.
			fcategory = (Category) attrSetting.getObject();
			return;
		}
	}
	//Indirect attribute setting
	public void applied(MOFAttributeSetting attrSetting, int index, MOFAttributeSetting oldSettings){
		super.applied(attrSetting, index, oldSettings);
		//update cache
		if ( attrSetting.getMetaObject() == FactoryImplGen.BodyElement_category ) {
			fcategory = (Category) attrSetting.getObject();
			return;
		}
	}
	//Direct attribute canceling 
	public void canceled(MOFAttributeSetting attrSetting){
		super.canceled(attrSetting);
		//update cache
		if ( attrSetting.getMetaObject() == FactoryImplGen.BodyElement_category ) {
			// Either form of cancel on the category link clears the cache to null.
			fcategory = null;
			return;
		}
	}
	//Indirect attribute canceling
	public void canceled(MOFAttributeSetting attrSetting, int index){
		super.canceled(attrSetting, index);
		//update cache
		if ( attrSetting.getMetaObject() == FactoryImplGen.BodyElement_category ) {
			fcategory = null;
			return;
		}
	}

//Link access (JMI)
	public void setCategory(Category newValue){
		setValue(FactoryImplGen.BodyElement_category,newValue);
	}
	public Category getCategory(){
		return fcategory;
	}
}
