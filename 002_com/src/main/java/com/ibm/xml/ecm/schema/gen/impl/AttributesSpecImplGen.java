/*
 * Keeps local cached arrays of an attribute specification's attribute declarations, attribute
 * group references and attribute references, plus one optional explicit wildcard, in step with MOF
 * attribute settings. The add, remove and set methods do not assign the fields. Instead they hand
 * the value to setValue or removeValue, keyed by a FactoryImplGen meta object. In this class the
 * fields are written only inside the applied and canceled callbacks. Each callback first lets the
 * superclass handle the setting, then matches the setting's meta object by identity and stores,
 * appends, inserts or removes the object in the matching field.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.gen.AttributesSpecGen;
import com.ibm.xml.ecm.schema.impl.LocalComponentImpl;

public abstract class AttributesSpecImplGen extends LocalComponentImpl implements AttributesSpecGen {
	// instance variables for associations
	protected AttributeWildcard fexplicitWildcard;
	/**
	 * The three arrays start empty rather than null, so list methods on a fresh object return a
	 * zero-length array and the support helpers always receive an array to work on.
	 */
	protected LocalAttributeDecl[] fattributeDecl = new LocalAttributeDecl[0];
	protected AttributeGroupRef[] fattrGroupRef = new AttributeGroupRef[0];
	protected AttributeRef[] fattributeRef = new AttributeRef[0];
	
	protected AttributesSpecImplGen(){
		super();
	}
	
	// associations
	public AttributeWildcard getExplicitWildcard(){
		// Returns null until an applied callback has stored a wildcard, and null again after that
		// setting is canceled.
		return fexplicitWildcard;
	}
	public void setExplicitWildcard(AttributeWildcard v){
		// Routed through setValue instead of assigning fexplicitWildcard, so the field reflects
		// the value only once applied receives the matching setting.
		setValue(FactoryImplGen.AttributesSpec_explicitWildcard, v);
	}
	
	public LocalAttributeDecl[] listAttributeDecl(){
		// Returns the field array itself, whose entries are the declarations applied so far in the
		// order the callbacks placed them.
		return fattributeDecl;
	}
	public void addAttributeDecl(LocalAttributeDecl v){
		setValue(FactoryImplGen.AttributesSpec_attributeDecl, v);
	}
	public void removeAttributeDecl(LocalAttributeDecl v){
		// removeValue uses the same meta object as addAttributeDecl, which is what lets the
		// canceled callbacks reach the attributeDecl branch.
		removeValue(FactoryImplGen.AttributesSpec_attributeDecl, v);
	}
	
	public AttributeGroupRef[] listAttrGroupRef(){
		return fattrGroupRef;
	}
	public void addAttrGroupRef(AttributeGroupRef v){
		setValue(FactoryImplGen.AttributesSpec_attrGroupRef, v);
	}
	public void removeAttrGroupRef(AttributeGroupRef v){
		removeValue(FactoryImplGen.AttributesSpec_attrGroupRef, v);
	}
	
	public AttributeRef[] listAttributeRef(){
		return fattributeRef;
	}
	public void addAttributeRef(AttributeRef v){
		setValue(FactoryImplGen.AttributesSpec_attributeRef, v);
	}
	public void removeAttributeRef(AttributeRef v){
		removeValue(FactoryImplGen.AttributesSpec_attributeRef, v);
	}
	
	// end of getters/setters for associations or attributes
	
	// begin of applied/canceled
	public void applied(MOFAttributeSetting ate) {
		// The superclass runs first, so inherited features are handled before this class's checks.
		// A setting whose meta object matches none of the four constants ends at the final return
		// after only that call.
		super.applied(ate);
		if(ate.getMetaObject() == FactoryImplGen.AttributesSpec_explicitWildcard){
			// The wildcard is single-valued, so a later applied setting overwrites the earlier
			// one.
			fexplicitWildcard = (AttributeWildcard)ate.getObject();
			
		}
		
		else if(ate.getMetaObject() == FactoryImplGen.AttributesSpec_attributeDecl){
			// The helper's result is assigned back to the field.
			fattributeDecl = (LocalAttributeDecl[])MOFTypedObjectSupport.appendToArray(fattributeDecl, ate.getObject(), LocalAttributeDecl.class);
		}
		else if(ate.getMetaObject() == FactoryImplGen.AttributesSpec_attrGroupRef){
			fattrGroupRef = (AttributeGroupRef[])MOFTypedObjectSupport.appendToArray(fattrGroupRef, ate.getObject(), AttributeGroupRef.class);
		}
		else if(ate.getMetaObject() == FactoryImplGen.AttributesSpec_attributeRef){
			fattributeRef = (AttributeRef[])MOFTypedObjectSupport.appendToArray(fattributeRef, ate.getObject(), AttributeRef.class);
		}
		else return;
	}
	
	public void canceled(MOFAttributeSetting ate) {
		super.canceled(ate);
		// Canceling the wildcard clears it to null whatever object the setting carried, while the
		// list branches below remove by the setting's object.
		if(ate.getMetaObject()	== FactoryImplGen.AttributesSpec_explicitWildcard){
			fexplicitWildcard = null;
			
		}
		
		else if(ate.getMetaObject() == FactoryImplGen.AttributesSpec_attributeDecl){
			fattributeDecl = (LocalAttributeDecl[])MOFTypedObjectSupport.removeFromArray(fattributeDecl, ate.getObject(), LocalAttributeDecl.class);
		}
		else if(ate.getMetaObject() == FactoryImplGen.AttributesSpec_attrGroupRef){
			fattrGroupRef = (AttributeGroupRef[])MOFTypedObjectSupport.removeFromArray(fattrGroupRef, ate.getObject(), AttributeGroupRef.class);
		}
		else if(ate.getMetaObject() == FactoryImplGen.AttributesSpec_attributeRef){
			fattributeRef = (AttributeRef[])MOFTypedObjectSupport.removeFromArray(fattributeRef, ate.getObject(), AttributeRef.class);
		}
		else return;
	}
	
	public void applied(MOFAttributeSetting ate, int pos, MOFAttributeSetting replacedAte) {
		super.applied(ate, pos, replacedAte);
		if(ate.getMetaObject() == FactoryImplGen.AttributesSpec_explicitWildcard){
			fexplicitWildcard = (AttributeWildcard)ate.getObject();
			
		}
		
		else if(ate.getMetaObject() == FactoryImplGen.AttributesSpec_attributeDecl){
			// The helper receives the position and a flag that is true only when a previous
			// setting was replaced at that position.
			fattributeDecl = (LocalAttributeDecl[])MOFTypedObjectSupport.insertToArrayAt(fattributeDecl, ate.getObject(), pos, replacedAte != null, LocalAttributeDecl.class);
		}
		else if(ate.getMetaObject() == FactoryImplGen.AttributesSpec_attrGroupRef){
			fattrGroupRef = (AttributeGroupRef[])MOFTypedObjectSupport.insertToArrayAt(fattrGroupRef, ate.getObject(), pos, replacedAte != null, AttributeGroupRef.class);
		}
		else if(ate.getMetaObject() == FactoryImplGen.AttributesSpec_attributeRef){
			fattributeRef = (AttributeRef[])MOFTypedObjectSupport.insertToArrayAt(fattributeRef, ate.getObject(), pos, replacedAte != null, AttributeRef.class);
		}
		else return;
	}
	
	public void canceled(MOFAttributeSetting ate, int pos) {
		super.canceled(ate, pos);
		if(ate.getMetaObject() == FactoryImplGen.AttributesSpec_explicitWildcard){
			fexplicitWildcard = null;
			
		}
		
		else if(ate.getMetaObject() == FactoryImplGen.AttributesSpec_attributeDecl){
			// Unlike canceled(ate), this overload removes by position rather than by the setting's
			// object, so pos must index the entry in the cached array.
			fattributeDecl = (LocalAttributeDecl[])MOFTypedObjectSupport.removeFromArray(fattributeDecl, pos,LocalAttributeDecl.class);
		}
		else if(ate.getMetaObject() == FactoryImplGen.AttributesSpec_attrGroupRef){
			fattrGroupRef = (AttributeGroupRef[])MOFTypedObjectSupport.removeFromArray(fattrGroupRef, pos,AttributeGroupRef.class);
		}
		else if(ate.getMetaObject() == FactoryImplGen.AttributesSpec_attributeRef){
			fattributeRef = (AttributeRef[])MOFTypedObjectSupport.removeFromArray(fattributeRef, pos,AttributeRef.class);
		}
		else return;
	}
	// end of applied/canceled
	
	// static classes
	
}
