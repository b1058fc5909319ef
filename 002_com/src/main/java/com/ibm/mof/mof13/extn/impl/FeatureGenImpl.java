/*
 * Stores a feature's scope as a plain String and its visibility as a VisibilityKind reference on
 * top of ModelElementExtnImpl; the getters return exactly what the setters last stored, and null
 * before any set.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Feature;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.VisibilityKind;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.xmi.xmi11temp.XMIDocument;

public class FeatureGenImpl extends ModelElementExtnImpl implements Feature {

    protected String _scope;

    protected VisibilityKind _visibility;

    public FeatureGenImpl() {
        super();
    }

    public FeatureGenImpl(
        RefObject metaObject,
        String name,
        String annotation,
        String qualifiedName,
        String scope,
        VisibilityKind visibility
    ) {
        // this() runs first so the inherited no-arg setup completes before the setters fill in the
        // fields.
        this();
        setMetaObject(metaObject);
        setName(name);
        setAnnotation(annotation);
        setQualifiedName(qualifiedName);
        setScope(scope);
        setVisibility(visibility);
    }

public FeatureGenImpl(
	XMIDocument doc,
	MofClass inst,
	String xmiId)
{
	super (doc, inst, xmiId);
}

    public String getScope() {
        return _scope;
    }

    public VisibilityKind getVisibility() {
        return _visibility;
    }

    public void setScope(String scope) {
        _scope = scope;
    }

    public void setVisibility(VisibilityKind visibility) {
        _visibility = visibility;
    }
}
