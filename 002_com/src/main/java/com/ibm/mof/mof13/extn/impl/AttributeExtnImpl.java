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
	static Class mofAttributeSettingClass;

	/**
	 * A missing class is turned into an unchecked NoClassDefFoundError, so callers need no
	 * checked-exception handling.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public Class defaultAttributeSettingClass() {
		// The class is looked up once and cached in a static field. Concurrent first calls may
		// each perform the lookup.
		return mofAttributeSettingClass != null ? mofAttributeSettingClass : (mofAttributeSettingClass = loadClass("com.ibm.mof.mof13.extn.impl.MOFAttributeSetting"));
	}
}
