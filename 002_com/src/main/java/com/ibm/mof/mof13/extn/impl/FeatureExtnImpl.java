package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.ScopeKind;
import com.ibm.mof.mof13.extn.FeatureExtn;
import com.ibm.xmi.xmi11temp.XMIDocument;

public class FeatureExtnImpl extends FeatureGenImpl implements FeatureExtn {

    public FeatureExtnImpl() {
    }

public FeatureExtnImpl(
	XMIDocument doc,
	MofClass inst,
	String xmiId)
{
	super(doc, inst, xmiId);
}

/**
 * Starts as the integer code of VK_public. applied() records each visibility setting here.
 * This int is separate from the VisibilityKind _visibility held in FeatureGenImpl.
 */
protected int visibility = MOFConstants.VK_public.toInt();

/**
 * Nothing in this class assigns scope, so scope() returns null unless a subclass sets it. It is
 * also separate from the String _scope in FeatureGenImpl.
 */
protected ScopeKind scope = null;

    public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
        if (setting.getMetaObject() == MOFConstants.mofFeatureVisibilityAttr)
            visibility = ((MOFEnumValue) setting.getObject()).getNumber();
    }

    public int getVisibilityInt() {
        return visibility;
    }

    public boolean isPrivate() {
        return visibility == MOFConstants.VK_private.toInt();
    }

    public boolean isProtected() {
        return visibility == MOFConstants.VK_protected.toInt();
    }

    public boolean isPublic() {
        return visibility == MOFConstants.VK_public.toInt();
    }

    public ScopeKind scope() {
        return scope;
    }

    public void setVisibilityInt( int visibility ) {
    	    	
    	// The new value goes through MOFTypedObjectSupport.setEnumValue under
    	// mofFeatureVisibilityAttr, and applied() then records it in the visibility field.
    	MOFTypedObjectSupport.setEnumValue(
    		this,
    		MOFConstants.mofFeatureVisibilityAttr,
    		visibility); 
    }
}
