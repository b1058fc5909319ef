package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.XMIDocument;

/**
 * Helper for a single multiplicity link. Keep the link in sync with the back
 * reference.
 * 
 *  
 */
public class SingleLinkHelper extends LinkHelperImpl {

    /**
	 * Constructor.
	 */
	public SingleLinkHelper(TypedElementExtn feature) {
		super(feature);
	}

	/**
	 * Removes the current value, asks the inverse side to apply, then applies locally.
	 */
	public void apply(MOFAttributeSetting attrSet) {
		// The order keeps both ends in step: the old value and its inverse are cancelled first,
		// then the inverse side is set, then the local value.
		disconnect(attrSet);
		askInverseToApply(attrSet);
		primApply(attrSet);
	}

	/*
	 * Applies the inverse side of a link without notifying back.
	 */
	public void applyInverse(XMIDocument xmiDoc, Object subject, Object object) {
		
		// xmiDoc must be an IBMXMIDocument and subject a RefObjectExtnImpl, or the casts throw
		// ClassCastException.
		MOFAttributeSetting attrSet = ((IBMXMIDocument)xmiDoc).newAttributeSetting(structuralFeature);
		attrSet.setSubject((RefObjectExtnImpl)subject);
		attrSet.setObject(object);
		// The old value is cleared, but askInverseToApply is not called, so the inverse side is
		// not asked to apply again.
		disconnect(attrSet);
		primApply(attrSet);	
	} 

	/**
	 * @see StructuralFeatureHelper#cancel
	 */
	public void cancel(MOFAttributeSetting attrSet) {
		// The inverse side is cancelled before the local setting.
		askInverseToCancel(attrSet);
		super.cancel(attrSet);
	}
	
	/*
	 * Removes the inverse side of a link without notifying back.
	 */
	public void cancelInverse(Object subject, Object object) {
	  // Only the local setting is removed; object is not used.
	  primRemoveAttributeSetting((RefObjectExtnImpl)subject, structuralFeature);	
	}
	
	/**
	 * 
	 * @param attrSet
	 */
	protected void disconnect(MOFAttributeSetting attrSet) {
		removeValue(attrSet.getMetaObject(), attrSet.getSubject());
	}

	/**
	 * @see StructuralFeatureHelper#primApply
	 */
	public boolean primApply(MOFAttributeSetting attrSet) {
		return primApplySingleValuedAttributeSetting(attrSet.getSubject(), attrSet);
	}

	/**
	 * @see StructuralFeatureHelper#primCancel
	 */
	public void primCancel(MOFAttributeSetting attrSet) {
		primRemoveAttributeSetting(attrSet.getSubject(), attrSet.getMetaObject());
	}

	/**
	 * 
	 * @param feature
	 * @param inObject
	 */
	protected void removeValue(TypedElementExtn feature, RefObjectExtnImpl inObject) {
		// Nothing is done when the subject has no setting for this feature yet.
		MOFAttributeSetting oldAttrSet = primGetAttributeSetting(inObject, feature);
		if (oldAttrSet != null) {
			cancel(oldAttrSet);
		}
	}

	/**
	 * @see StructuralFeatureHelper#replace
	 */
	public void replace(MOFAttributeSetting attrSet) {
		// For a single link, a replace is a full apply: disconnect, inverse apply, local apply.
		apply(attrSet);
	}
}
