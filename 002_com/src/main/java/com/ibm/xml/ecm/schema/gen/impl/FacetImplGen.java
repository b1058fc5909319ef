/*
 * Caches a facet's type enum number, its fixed flag and its list of string-container values.
 * Setters pass values through setEnumValue, setValue or removeValue. The fields are written only
 * when applied or canceled sees a setting whose meta object is one of the FactoryImplGen Facet
 * features, after the superclass has handled that setting. The unindexed callbacks append or
 * remove values by object, and the indexed ones insert or remove at a position.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.StringContainer;
import com.ibm.xml.ecm.schema.gen.FacetGen;
import com.ibm.xml.ecm.schema.impl.LocalComponentImpl;

// default implementation class
public abstract class FacetImplGen
extends LocalComponentImpl
implements FacetGen {
 
/**
 * Number of the facet-type enum value; 0 until set and again after cancel.
 */
protected int ffacetType;
protected boolean ffixed;
/**
 * Starts as an empty array, so listValue returns an array before any value is added.
 */
protected StringContainer[] fvalue;
 
 // default constructor
protected FacetImplGen() {
	super();
	ffacetType = 0;
	ffixed = false;
	fvalue = new StringContainer[0];
}
 
public int getFacetType()
{return ffacetType;}
public void setFacetType(int facetType)
 {
	MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.Facet_facetType, facetType);
}
public boolean isFixed()
{return ffixed;}
public void setFixed(boolean fixed)
 {
	// Boxed as Boolean to match the cast in applied.
	setValue(FactoryImplGen.Facet_fixed, new Boolean(fixed));
}
public StringContainer[] listValue()
{return fvalue;}
public void addValue(StringContainer value)
 {
	setValue(FactoryImplGen.Facet_value, value);
}
/**
 * The two-argument call resolves to the inherited removeValue, not back to this overload.
 */
public void removeValue(StringContainer value)
 {
	removeValue(FactoryImplGen.Facet_value, value);
}
public void applied(MOFAttributeSetting setting)
{
	super.applied(setting);
	if(setting.getMetaObject()==FactoryImplGen.Facet_facetType){
		ffacetType = ((MOFEnumValue)setting.getObject()).getNumber();
	} else if(setting.getMetaObject()==FactoryImplGen.Facet_fixed){
		ffixed = ((Boolean)setting.getObject()).booleanValue();
	} else if(setting.getMetaObject()==FactoryImplGen.Facet_value){
		// Values are appended in the order they are applied.
		fvalue = 
			(StringContainer[])MOFTypedObjectSupport.appendToArray(fvalue, setting.getObject(), StringContainer.class);
	} 
}
public void canceled(MOFAttributeSetting setting)
{
	super.canceled(setting);
	if(setting.getMetaObject()==FactoryImplGen.Facet_facetType){
		ffacetType = 0;
	} else if(setting.getMetaObject()==FactoryImplGen.Facet_fixed){
		ffixed = false;
	} else if(setting.getMetaObject()==FactoryImplGen.Facet_value){
		// Removes the matching object; for example, values [a, b] with b canceled leave [a].
		fvalue = 
			(StringContainer[])MOFTypedObjectSupport.removeFromArray(fvalue, setting.getObject(), StringContainer.class);
	} 
}
public void applied(MOFAttributeSetting setting,int index,MOFAttributeSetting refSetting )
{
	super.applied(setting,index,refSetting);
	if(setting.getMetaObject()==FactoryImplGen.Facet_facetType){
		ffacetType = ((MOFEnumValue)setting.getObject()).getNumber();
	} else if(setting.getMetaObject()==FactoryImplGen.Facet_fixed){
		ffixed = ((Boolean)setting.getObject()).booleanValue();
	} else if(setting.getMetaObject()==FactoryImplGen.Facet_value){
		// Inserts at index and tells the helper whether a reference setting accompanied it.
		fvalue = 
			(StringContainer[])MOFTypedObjectSupport.insertToArrayAt(fvalue, setting.getObject(), index, refSetting!=null, StringContainer.class);
	} 
}
public void canceled(MOFAttributeSetting setting,int index)
{
	super.canceled(setting,index);
	if(setting.getMetaObject()==FactoryImplGen.Facet_facetType){
		ffacetType = 0;
	} else if(setting.getMetaObject()==FactoryImplGen.Facet_fixed){
		ffixed = false;
	} else if(setting.getMetaObject()==FactoryImplGen.Facet_value){
		// Index-based removal for the indexed cancel.
		fvalue = 
			(StringContainer[])MOFTypedObjectSupport.removeFromArray(fvalue, index, StringContainer.class);
	} 
}
 
}
