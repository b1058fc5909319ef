package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

public class AttributeHelper extends StructuralFeatureHelperImpl {
public AttributeHelper(TypedElementExtn ma) {
	super(ma);
}
/**
 * Attributes need no extra work when a setting is applied, cancelled or replaced, so these methods
 * do nothing.
 */
public void apply(MOFAttributeSetting setting, int right, boolean forTransaction) {


	// nothing special for attribute

}
	public Class defaultAttributeSettingClass() {
		return MOFAttributeSetting.class;
	}

public boolean isMany() {
	// The feature must be a StructuralFeatureExtnImpl, or the cast throws.
	return ((StructuralFeatureExtnImpl) this.structuralFeature).isMany();
}
public void primCancel(MOFAttributeSetting settingInfo) {
	// nothing special for attribute
}
public void replace(MOFAttributeSetting settingInfo) {
// nothing special for attribute
}
/**
 * Applies the attribute's default value to the owner unless it is nil.
 * @param refowner RefObjectExtnImpl
 */
public void setDefaultValueIn(RefObjectExtnImpl refowner) {
	// The feature must be an AttributeExtnImpl, so this helper is meant only for attributes.
	Object value = ((AttributeExtnImpl) this.structuralFeature).getDefaultValue();
	// MOFConstants.nil marks "no default", in which case the owner is left untouched.
	if (value != MOFConstants.nil) {
		refowner.apply(newDefaultSettingFor(value));
	}
}

}
