/*
 * Keeps a cached copy of a datatype spec's final enum number and its facet list, in step with the
 * inherited MOF attribute-setting machinery. The setters never write the fields themselves; they
 * pass the value to setEnumValue, setValue or removeValue. The fields change only when applied or
 * canceled runs with a setting whose meta object is one of the FactoryImplGen DatatypeSpec
 * features. Each callback first calls the superclass, so inherited features are handled there.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.gen.DatatypeSpecGen;
import com.ibm.xml.ecm.schema.impl.TypeSpecImpl;

// default implementation class
public abstract class DatatypeSpecImplGen
extends TypeSpecImpl
implements DatatypeSpecGen {
 
protected int ffinal;
/**
 * Starts as an empty array rather than null, so listFacet has something to return before any facet
 * is added.
 */
protected Facet[] ffacet;
 
 // default constructor
protected DatatypeSpecImplGen() {
	super();
	ffinal = 0;
	ffacet = new Facet[0];
}
 
public int getFinal()
{return ffinal;}
public void setFinal(int _final)
 {
	MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.DatatypeSpec_final, _final);
}
/**
 * Returns the cached array itself, so callers hold the same instance that the callbacks later
 * replace.
 */
public Facet[] listFacet()
{return ffacet;}
public void addFacet(Facet facet)
 {
	setValue(FactoryImplGen.DatatypeSpec_facet, facet);
}
public void removeFacet(Facet facet)
 {
	removeValue(FactoryImplGen.DatatypeSpec_facet, facet);
}
public void applied(MOFAttributeSetting setting)
{
	super.applied(setting);
	// Identity comparison against the factory's meta objects; a setting for any other feature
	// leaves both fields unchanged here.
	if(setting.getMetaObject()==FactoryImplGen.DatatypeSpec_final){
		ffinal = ((MOFEnumValue)setting.getObject()).getNumber();
	} else if(setting.getMetaObject()==FactoryImplGen.DatatypeSpec_facet){
		// The helper needs the Facet class to type the array it returns.
		ffacet = 
			(Facet[])MOFTypedObjectSupport.appendToArray(ffacet, setting.getObject(), Facet.class);
	} 
}
public void canceled(MOFAttributeSetting setting)
{
	super.canceled(setting);
	if(setting.getMetaObject()==FactoryImplGen.DatatypeSpec_final){
		ffinal = 0;
	} else if(setting.getMetaObject()==FactoryImplGen.DatatypeSpec_facet){
		ffacet = 
			(Facet[])MOFTypedObjectSupport.removeFromArray(ffacet, setting.getObject(), Facet.class);
	} 
}
public void applied(MOFAttributeSetting setting,int index,MOFAttributeSetting refSetting )
{
	super.applied(setting,index,refSetting);
	if(setting.getMetaObject()==FactoryImplGen.DatatypeSpec_final){
		ffinal = ((MOFEnumValue)setting.getObject()).getNumber();
	} else if(setting.getMetaObject()==FactoryImplGen.DatatypeSpec_facet){
		// Besides the index, the helper is told whether a reference setting was supplied.
		ffacet = 
			(Facet[])MOFTypedObjectSupport.insertToArrayAt(ffacet, setting.getObject(), index, refSetting!=null, Facet.class);
	} 
}
public void canceled(MOFAttributeSetting setting,int index)
{
	super.canceled(setting,index);
	if(setting.getMetaObject()==FactoryImplGen.DatatypeSpec_final){
		ffinal = 0;
	} else if(setting.getMetaObject()==FactoryImplGen.DatatypeSpec_facet){
		// Removes by position, whereas the unindexed cancel removes the matching object.
		ffacet = 
			(Facet[])MOFTypedObjectSupport.removeFromArray(ffacet, index, Facet.class);
	} 
}
 
}
