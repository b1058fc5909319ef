/*
 * Keeps a cached array of the body elements linked to a category, updated only through MOF
 * attribute callbacks. The class has no adder or remover. The array changes only when applied or
 * canceled is called with the Category_bodyElement metaobject, after the superclass has handled
 * the setting. listBodyElement returns that array itself.
 */
package com.ibm.ebaf.schemas.Java.gen.impl;

import com.ibm.ebaf.schemas.Java.BodyElement;
import com.ibm.ebaf.schemas.Java.gen.CategoryGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

public abstract class CategoryImplGen extends RefObjectExtnImpl implements CategoryGen{
	/**
	 * Starts empty, so listing before any link is applied gives an empty array, not null.
	 */
	protected BodyElement[] fbodyElement = new BodyElement[0];
	protected CategoryImplGen() {
		super();
	}
	//Direct attribute setting 
	public void applied(MOFAttributeSetting attrSetting){
		super.applied(attrSetting);
		//update cache
		if ( attrSetting.getMetaObject() == FactoryImplGen.Category_bodyElement ) {
			// Direct settings append the element at the end of the array.
			fbodyElement = (BodyElement[])MOFTypedObjectSupport.appendToArray(fbodyElement,attrSetting.getObject(), com.ibm.ebaf.schemas.Java.BodyElement.class);
			return;
		}
	}
	//Indirect attribute setting
	public void applied(MOFAttributeSetting attrSetting, int index, MOFAttributeSetting oldSettings){
		super.applied(attrSetting, index, oldSettings);
		//update cache
		if ( attrSetting.getMetaObject() == FactoryImplGen.Category_bodyElement ) {
			// Indexed settings insert at the given position and pass whether an old setting was
			// supplied.
			fbodyElement = (BodyElement[])MOFTypedObjectSupport.insertToArrayAt(fbodyElement,attrSetting.getObject(), index,oldSettings!=null, com.ibm.ebaf.schemas.Java.BodyElement.class);
			return;
		}
	}
	//Direct attribute canceling 
	public void canceled(MOFAttributeSetting attrSetting){
		super.canceled(attrSetting);
		//update cache
		if ( attrSetting.getMetaObject() == FactoryImplGen.Category_bodyElement ) {
			// Direct cancels remove by element, while the indexed cancel below removes by
			// position.
			fbodyElement = (BodyElement[])MOFTypedObjectSupport.removeFromArray(fbodyElement,attrSetting.getObject(), com.ibm.ebaf.schemas.Java.BodyElement.class);
			return;
		}
	}
	//Indirect attribute canceling
	public void canceled(MOFAttributeSetting attrSetting, int index){
		super.canceled(attrSetting, index);
		//update cache
		if ( attrSetting.getMetaObject() == FactoryImplGen.Category_bodyElement ) {
			fbodyElement = (BodyElement[])MOFTypedObjectSupport.removeFromArray(fbodyElement,index, com.ibm.ebaf.schemas.Java.BodyElement.class);
			return;
		}
	}

//Link access (JMI)
	public BodyElement[] listBodyElement(){
		return fbodyElement;
	}
}
