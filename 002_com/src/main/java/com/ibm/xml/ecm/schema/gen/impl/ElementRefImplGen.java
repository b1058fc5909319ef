/*
 * Caches the state of an element reference: position, nillable and abstract flags, a value string,
 * a value-constraint enum number, an occurs object, and arrays of block elements and identity
 * constraints. Setters box primitives or pass enum numbers through setEnumValue, then hand them to
 * the inherited setValue or removeValue. The fields are written only in the four applied and
 * canceled callbacks. Those callbacks pick the field by comparing the setting's meta object with
 * the FactoryImplGen ElementRef constants, so the type a setter passes must match the cast in
 * applied. Cancelling a single-valued feature restores the constructor default.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.BlockElement;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.Occurs;
import com.ibm.xml.ecm.schema.gen.ElementRefGen;
import com.ibm.xml.ecm.schema.impl.ReferenceImpl;

// default implementation class
public abstract class ElementRefImplGen
extends ReferenceImpl
implements ElementRefGen {
 
/**
 * Position as last applied; 0 when unset or canceled.
 */
protected int fposition;
protected boolean fnillable;
protected boolean fabstract;
protected String fvalue;
/**
 * Number of the value-constraint enum value, taken from MOFEnumValue.getNumber; 0 by default.
 */
protected int fvalueConstraint;
/**
 * Single reference; null until an Occurs is applied and again after cancel.
 */
protected Occurs foccurs;
/**
 * Both arrays begin empty, and the MOFTypedObjectSupport helpers grow or shrink them by assigning
 * a new array to the field.
 */
protected BlockElement[] fblock;
protected IdentityConstraint[] fidentityConstraint;
 
 // default constructor
protected ElementRefImplGen() {
	super();
	fposition = 0;
	fnillable = false;
	fabstract = false;
	fvalue = null;
	fvalueConstraint = 0;
	foccurs = null;
	fblock = new BlockElement[0];
	fidentityConstraint = new IdentityConstraint[0];
}
 
public int getPosition()
{return fposition;}
public void setPosition(int position)
 {
	// Boxed as Integer because applied casts the setting object to Integer; for example,
	// setPosition(5) leads applied to store 5 in fposition.
	setValue(FactoryImplGen.ElementRef_position, new Integer(position));
}
public boolean isNillable()
{return fnillable;}
public void setNillable(boolean nillable)
 {
	// Boxed as Boolean to match the cast in the applied branch for nillable.
	setValue(FactoryImplGen.ElementRef_nillable, new Boolean(nillable));
}
public boolean isAbstract()
{return fabstract;}
public void setAbstract(boolean _abstract)
 {
	setValue(FactoryImplGen.ElementRef_abstract, new Boolean(_abstract));
	}
public String getValue()
{return fvalue;}
/**
 * This one-argument overload sets the value feature; the two-argument call inside resolves to the
 * inherited setValue, so it does not recurse.
 */
public void setValue(String value)
 {
	setValue(FactoryImplGen.ElementRef_value, value);
	}
public int getValueConstraint()
{return fvalueConstraint;}
public void setValueConstraint(int valueConstraint)
 {
	// Goes through the enum helper, so applied receives a MOFEnumValue and keeps only its number.
	MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.ElementRef_valueConstraint, valueConstraint);
}
public Occurs getOccurs()
{return foccurs;}
public void setOccurs(Occurs occurs)
{
	setValue(FactoryImplGen.ElementRef_occurs, occurs);
	}
public BlockElement[] listBlock()
{return fblock;}
public void addBlock(BlockElement block)
 {
	// The block entry reaches fblock only when the matching applied branch appends it.
	setValue(FactoryImplGen.ElementRef_block, block);
}
public void removeBlock(BlockElement block)
 {
	// The entry leaves fblock only when canceled runs for the block feature.
	removeValue(FactoryImplGen.ElementRef_block, block);
}
public IdentityConstraint[] listIdentityConstraint()
{return fidentityConstraint;}
public void addIdentityConstraint(IdentityConstraint identityConstraint)
{
	setValue(FactoryImplGen.ElementRef_identityConstraint, identityConstraint);
	}
public void removeIdentityConstraint(IdentityConstraint identityConstraint)
{
	removeValue(FactoryImplGen.ElementRef_identityConstraint, identityConstraint);
	}
public void applied(MOFAttributeSetting setting)
{
	// The superclass runs first, so inherited reference features are updated before this class's
	// own fields.
	super.applied(setting);
	if(setting.getMetaObject()==FactoryImplGen.ElementRef_position){
		fposition = ((Integer)setting.getObject()).intValue();
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_nillable){
		fnillable = ((Boolean)setting.getObject()).booleanValue();
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_abstract){
		fabstract = ((Boolean)setting.getObject()).booleanValue();
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_value){
		fvalue = (String)setting.getObject();
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_valueConstraint){
		fvalueConstraint = ((MOFEnumValue)setting.getObject()).getNumber();
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_occurs){
		foccurs = (Occurs)setting.getObject();
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_block){
		// Multi-valued features are appended rather than replaced.
		fblock = 
			(BlockElement[])MOFTypedObjectSupport.appendToArray(fblock, setting.getObject(), BlockElement.class);
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_identityConstraint){
		fidentityConstraint = 
			(IdentityConstraint[])MOFTypedObjectSupport.appendToArray(fidentityConstraint, setting.getObject(), IdentityConstraint.class);
	} 
}
/**
 * Scalar features fall back to the same defaults the constructor sets, and array features drop the
 * cancelled entry by matching object.
 */
public void canceled(MOFAttributeSetting setting)
{
	super.canceled(setting);
	if(setting.getMetaObject()==FactoryImplGen.ElementRef_position){
		fposition = 0;
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_nillable){
		fnillable = false;
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_abstract){
		fabstract = false;
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_value){
		fvalue = null;
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_valueConstraint){
		fvalueConstraint = 0;
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_occurs){
		foccurs = null;
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_block){
		fblock = 
			(BlockElement[])MOFTypedObjectSupport.removeFromArray(fblock, setting.getObject(), BlockElement.class);
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_identityConstraint){
		fidentityConstraint = 
			(IdentityConstraint[])MOFTypedObjectSupport.removeFromArray(fidentityConstraint, setting.getObject(), IdentityConstraint.class);
	} 
}
/**
 * Indexed form: scalar features behave as in the unindexed form, while array features insert at
 * the given index.
 */
public void applied(MOFAttributeSetting setting,int index,MOFAttributeSetting refSetting )
{
	super.applied(setting,index,refSetting);
	if(setting.getMetaObject()==FactoryImplGen.ElementRef_position){
		fposition = ((Integer)setting.getObject()).intValue();
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_nillable){
		fnillable = ((Boolean)setting.getObject()).booleanValue();
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_abstract){
		fabstract = ((Boolean)setting.getObject()).booleanValue();
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_value){
		fvalue = (String)setting.getObject();
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_valueConstraint){
		fvalueConstraint = ((MOFEnumValue)setting.getObject()).getNumber();
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_occurs){
		foccurs = (Occurs)setting.getObject();
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_block){
		fblock = 
			(BlockElement[])MOFTypedObjectSupport.insertToArrayAt(fblock, setting.getObject(), index, refSetting!=null, BlockElement.class);
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_identityConstraint){
		fidentityConstraint = 
			(IdentityConstraint[])MOFTypedObjectSupport.insertToArrayAt(fidentityConstraint, setting.getObject(), index, refSetting!=null, IdentityConstraint.class);
	} 
}
/**
 * Array entries are removed by position rather than by matching object, so index is read as a
 * position in the current array.
 */
public void canceled(MOFAttributeSetting setting,int index)
{
	super.canceled(setting,index);
	if(setting.getMetaObject()==FactoryImplGen.ElementRef_position){
		fposition = 0;
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_nillable){
		fnillable = false;
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_abstract){
		fabstract = false;
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_value){
		fvalue = null;
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_valueConstraint){
		fvalueConstraint = 0;
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_occurs){
		foccurs = null;
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_block){
		fblock = 
			(BlockElement[])MOFTypedObjectSupport.removeFromArray(fblock, index, BlockElement.class);
	} else if(setting.getMetaObject()==FactoryImplGen.ElementRef_identityConstraint){
		fidentityConstraint = 
			(IdentityConstraint[])MOFTypedObjectSupport.removeFromArray(fidentityConstraint, index, IdentityConstraint.class);
	} 
}
 
}
