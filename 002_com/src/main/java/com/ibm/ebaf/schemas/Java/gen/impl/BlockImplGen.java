/*
 * Implements the Block attributes by caching them in fields that change only when the MOF layer
 * reports a setting applied or canceled. Setters and adders pass their values to setValue or
 * removeValue, keyed by metaobjects held as statics on FactoryImplGen. Getters only read the
 * cache, so a value shows up there only after the matching applied callback runs. Each callback
 * first lets the superclass handle the setting, then compares the metaobject by identity and
 * returns as soon as it matches.
 */
package com.ibm.ebaf.schemas.Java.gen.impl;

import com.ibm.ebaf.schemas.Java.Block;
import com.ibm.ebaf.schemas.Java.gen.BlockGen;
import com.ibm.ebaf.schemas.Java.impl.JavaElementImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

public abstract class BlockImplGen extends JavaElementImpl implements BlockGen{
	protected String fsource = null;
	/**
	 * Starts empty, so listContents returns an empty array, not null, before any content arrives.
	 */
	protected Block[] fcontents = new Block[0];
	protected BlockImplGen() {
		super();
	}
	//Direct attribute setting 
	public void applied(MOFAttributeSetting attrSetting){
		super.applied(attrSetting);
		//update cache
		if ( attrSetting.getMetaObject() == FactoryImplGen.Block_source ) {
			fsource = (String) attrSetting.getObject();
			return;
		}
		if ( attrSetting.getMetaObject() == FactoryImplGen.Block_contents ) {
			// Direct settings append the new block to the end of the contents array.
			fcontents = (Block[])MOFTypedObjectSupport.appendToArray(fcontents,attrSetting.getObject(), com.ibm.ebaf.schemas.Java.Block.class);
			return;
		}
	}
	//Indirect attribute setting
	public void applied(MOFAttributeSetting attrSetting, int index, MOFAttributeSetting oldSettings){
		super.applied(attrSetting, index, oldSettings);
		//update cache
		if ( attrSetting.getMetaObject() == FactoryImplGen.Block_source ) {
			fsource = (String) attrSetting.getObject();
			return;
		}
		if ( attrSetting.getMetaObject() == FactoryImplGen.Block_contents ) {
			// Indirect settings place the value at the given index and tell the helper whether an
			// old setting was supplied.
			fcontents = (Block[])MOFTypedObjectSupport.insertToArrayAt(fcontents,attrSetting.getObject(), index,oldSettings!=null, com.ibm.ebaf.schemas.Java.Block.class);
			return;
		}
	}
	//Direct attribute canceling 
	public void canceled(MOFAttributeSetting attrSetting){
		super.canceled(attrSetting);
		//update cache
		if ( attrSetting.getMetaObject() == FactoryImplGen.Block_source ) {
			// Canceling source clears it to null, whatever value was canceled.
			fsource = null;
			return;
		}
		if ( attrSetting.getMetaObject() == FactoryImplGen.Block_contents ) {
			fcontents = (Block[])MOFTypedObjectSupport.removeFromArray(fcontents,attrSetting.getObject(), com.ibm.ebaf.schemas.Java.Block.class);
			return;
		}
	}
	//Indirect attribute canceling
	public void canceled(MOFAttributeSetting attrSetting, int index){
		super.canceled(attrSetting, index);
		//update cache
		if ( attrSetting.getMetaObject() == FactoryImplGen.Block_source ) {
			fsource = null;
			return;
		}
		if ( attrSetting.getMetaObject() == FactoryImplGen.Block_contents ) {
			// Indirect cancels remove by position instead of by value.
			fcontents = (Block[])MOFTypedObjectSupport.removeFromArray(fcontents,index, com.ibm.ebaf.schemas.Java.Block.class);
			return;
		}
	}

//Attribute access (JMI)
	public void setSource(String newValue){
		setValue(FactoryImplGen.Block_source,newValue);
	}
	public String getSource(){
		return fsource;
	}
//Link access (JMI)
	public void addContents(Block newValue){
		setValue(FactoryImplGen.Block_contents,newValue);
	}
	public Block[] listContents(){
		// Returns the cached array itself, not a copy.
		return fcontents;
	}
	public void removeContents(Block newValue){
		removeValue(FactoryImplGen.Block_contents,newValue);
	}
}
