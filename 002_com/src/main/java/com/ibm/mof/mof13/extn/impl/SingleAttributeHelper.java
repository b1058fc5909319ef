package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.TypedElementExtn;

/**
 * Helper for a single multiplicity attribute :
 * 
 * Any change is made directly on the target.
 *  
 */
public class SingleAttributeHelper extends AttributeHelper {
	/**
	 * Constructor.
	 */
	public SingleAttributeHelper(TypedElementExtn feature) {
		super(feature);
	}

	/**
	 * @see StructuralFeatureHelper#apply
	 */
	public void apply(MOFAttributeSetting attrSet, int index, boolean b) {
		// index and b are ignored; a single-valued attribute holds one value, so the setting just
		// replaces it on its subject.
		primApplySingleValuedAttributeSetting(attrSet.getSubject(), attrSet);
	}

	/**
	 * @see StructuralFeatureHelper#cancel
	 */
	public void primCancel(MOFAttributeSetting attrSet) {
		// Removes the whole setting for this feature from the subject, since it can hold only one
		// value.
		primRemoveAttributeSetting(attrSet.getSubject(), attrSet.getMetaObject());
	}

	/**
	 * @see StructuralFeatureHelper#replace
	 */
	public void replace(MOFAttributeSetting attrSet) {
		primApplySingleValuedAttributeSetting(attrSet.getSubject(), attrSet);
	}
}
