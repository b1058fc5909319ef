/*
 * Caches a single integer enumeration value for a block element. setValue goes through
 * MOFTypedObjectSupport.setEnumValue keyed by FactoryImplGen.BlockElement_value, and fvalue
 * changes only when an applied callback receives a setting for that meta object, storing the
 * MOFEnumValue's number. The canceled callbacks reset it to 0, the same as its starting value.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xml.ecm.schema.gen.BlockElementGen;

public abstract class BlockElementImplGen extends RefObjectExtnImpl implements BlockElementGen {
	public static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	// instance variables for attributes
	protected int fvalue = 0;
	
	protected BlockElementImplGen(){
		super();
	}
	
	//attributes
	public int getValue(){
		// Reads the cached number, so it stays 0 until an applied callback has run for this
		// feature.
		return fvalue;
	}
	public void setValue(int v){
		MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.BlockElement_value, v);
	}
	
	// begin of applied/canceled
	public void applied(MOFAttributeSetting ate) {
		super.applied(ate);
		if(ate.getMetaObject() == FactoryImplGen.BlockElement_value){
			// The setting's object is cast to MOFEnumValue here, so a setting for this meta object
			// has to carry one; its number is what getValue later returns.
			fvalue = ((MOFEnumValue)ate.getObject()).getNumber();
			
		}
		else return;
	}
	
	public void canceled(MOFAttributeSetting ate) {
		super.canceled(ate);
		if(ate.getMetaObject()	== FactoryImplGen.BlockElement_value){
			fvalue = 0;
			
		}
		else return;
	}
	
	public void applied(MOFAttributeSetting ate, int pos, MOFAttributeSetting replacedAte) {
		super.applied(ate, pos, replacedAte);
		if(ate.getMetaObject() == FactoryImplGen.BlockElement_value){
			fvalue = ((MOFEnumValue)ate.getObject()).getNumber();
			
		}
		else return;
	}
	
	public void canceled(MOFAttributeSetting ate, int pos) {
		super.canceled(ate, pos);
		if(ate.getMetaObject() == FactoryImplGen.BlockElement_value){
			fvalue = 0;
			
		}
		else return;
	}
	// end of applied/canceled
	
}
