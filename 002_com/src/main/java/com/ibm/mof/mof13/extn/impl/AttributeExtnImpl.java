package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.MultiplicityType;
import com.ibm.mof.mof13.extn.AttributeExtn;
import com.ibm.xmi.xmi11temp.XMIDocument;

/**
 * An Attribute is a feature within a Class that describes a range of values
 * that Instances of the Class may hold.
 */



public class AttributeExtnImpl extends AttributeGenImpl implements AttributeExtn {
/**
 * Instantiates a new default AttributeExtnImpl.
 */
 public AttributeExtnImpl() {
 	super();
 	setMetaObject(MOFConstants.mofAttribute);
 }
 /**
  * Construct an Attribute with a specified multiplicity.
  */
public AttributeExtnImpl(MultiplicityType mult) {
	super();
	setMetaObject(MOFConstants.mofAttribute);
	primSetMultiplicity(mult);
}
/**
 * Construct a single (i.e. default) valued Attribute with a specified name and Class.
 */
public AttributeExtnImpl(XMIDocument lDocument, String name, MofClass forMofClass, ClassifierExtnImpl type) {
	super(lDocument, MOFConstants.mofAttribute, name);
	// the multiplicity of the attribute is in always single.
	setName(name);
	setType(type);
	setMultiplicity(MultiplicityTypeExtnImpl.single);
	// The attribute is added to forMofClass's contents last, once its name, type and multiplicity
	// are set. forMofClass must not be null.
	forMofClass.refSetValue(MOFConstants.mofNamespaceContentsRole, this);

}
/**
 * Construct an Attribute with a specified name and multiplicity.
 */
public AttributeExtnImpl(XMIDocument lDocument, String name, MultiplicityType mult) {
	super(lDocument, MOFConstants.mofAttribute, name);
	primSetMultiplicity(mult);
}

	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
	}
	public Class defaultAttributeSettingClass() {
		return MOFAttributeSetting.class;
	}
}
