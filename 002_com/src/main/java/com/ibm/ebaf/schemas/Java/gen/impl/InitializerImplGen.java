/*
 * Backs an initializer model element with two cached values, a static flag and a Block. It keeps
 * them in step with their attribute settings through applied and canceled callbacks that match
 * each setting's metaobject by reference.
 */
package com.ibm.ebaf.schemas.Java.gen.impl;

import com.ibm.ebaf.schemas.Java.Block;
import com.ibm.ebaf.schemas.Java.gen.InitializerGen;

public abstract class InitializerImplGen extends com.ibm.ebaf.schemas.Java.impl.BodyElementImpl implements InitializerGen {
	protected boolean fstatic = false ;
	protected Block fblock = null ;
	protected InitializerImplGen() {
		super() ;
		}
	public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting object) {
		super.applied(object);
		// The static setting must be a non-null Boolean. The block setting must hold a Block, or
		// null, which is stored as is.
		if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Initializer_static)
			this.fstatic = ((Boolean)object.getObject()).booleanValue();
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Initializer_block)
			this.fblock = (Block)object.getObject();
		}
	public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting object, int index, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting previousValue) {
		super.applied(object,index, previousValue);
		if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Initializer_static)
			this.fstatic = ((Boolean)object.getObject()).booleanValue();
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Initializer_block)
			this.fblock = (Block)object.getObject();
		}
	public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting object) {
		super.canceled(object);
		// Cancelling restores false and null, the values the fields start with.
		if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Initializer_static)
			this.fstatic = false; 
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Initializer_block)
			this.fblock = null ;
		}
	public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting settting, int index) {
		super.canceled(settting,index);
		if (settting.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Initializer_static)
			this.fstatic = false; 
		else if (settting.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Initializer_block)
			this.fblock = null ;
		}
	public Block getBlock() {
		return this.fblock ;
		}
	public boolean isStatic() {
		return this.fstatic ;
		}
	/**
	 * setBlock and setStatic only pass the value to setValue. getBlock and isStatic change only
	 * when an applied callback for Initializer_block or Initializer_static stores it.
	 */
	public void setBlock(Block block) {
		this.setValue(FactoryImplGen.Initializer_block, block);
		}
	public void setStatic(boolean isStatic) {
		this.setValue(FactoryImplGen.Initializer_static, new Boolean(isStatic));
		}
	}
