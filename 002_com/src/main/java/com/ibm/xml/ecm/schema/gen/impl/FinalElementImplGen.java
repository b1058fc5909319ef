/*
 * Holds one enum-valued feature, stored as its number in fvalue. setValue hands the number to
 * setEnumValue, and fvalue is updated only when applied receives a setting for
 * FactoryImplGen.FinalElement_value. canceled resets it to 0, the constructor default. The indexed
 * and unindexed callbacks both treat it as a single value and ignore the index.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xml.ecm.schema.gen.FinalElementGen;

// default implementation class
public abstract class FinalElementImplGen
extends RefObjectExtnImpl
implements FinalElementGen {
 
public static final String copyright = "Licensed Materials - Property of Example Corp. All Rights Reserved.";
protected int fvalue;
 
 // default constructor
protected FinalElementImplGen() {
	super();
	fvalue = 0;
}
 
 
public int getValue()
{return fvalue;}
/**
 * The number reaches fvalue only through the applied callback, as a MOFEnumValue whose getNumber
 * is stored.
 */
public void setValue(int value)
 {
	MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.FinalElement_value, value);
}
public void applied(MOFAttributeSetting setting)
{
	super.applied(setting);
	if(setting.getMetaObject()==FactoryImplGen.FinalElement_value){
		fvalue = ((MOFEnumValue)setting.getObject()).getNumber();
	} 
}
public void canceled(MOFAttributeSetting setting)
{
	super.canceled(setting);
	// Resets to the same 0 the constructor sets.
	if(setting.getMetaObject()==FactoryImplGen.FinalElement_value){
		fvalue = 0;
	} 
}
public void applied(MOFAttributeSetting setting,int index,MOFAttributeSetting refSetting )
{
	super.applied(setting,index,refSetting);
	if(setting.getMetaObject()==FactoryImplGen.FinalElement_value){
		fvalue = ((MOFEnumValue)setting.getObject()).getNumber();
	} 
}
public void canceled(MOFAttributeSetting setting,int index)
{
	super.canceled(setting,index);
	if(setting.getMetaObject()==FactoryImplGen.FinalElement_value){
		fvalue = 0;
	} 
}
}
