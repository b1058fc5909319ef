package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Attribute;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.MultiplicityType;
import com.ibm.mof.mof13.VisibilityKind;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.xmi.xmi11temp.XMIDocument;

/**
 * An Attribute is a feature within a Class that describes a range of values
 * that Instances of the Class may hold.
 */
public class AttributeGenImpl extends StructuralFeatureExtnImpl implements Attribute {
	/**
	 * An iff attribute specifying if the values of an Attribute exist in the modeled System. This
	 * information may not be visible in the modeling elements, but obviously
	 * has an impact on the semantics of those modeling elements.
	 */
	protected boolean _isDerived;
	/**
	 * Instantiates a new default AttributeGenImpl with no real content.
	 */
	public AttributeGenImpl() {
	}
	public AttributeGenImpl(RefObject metaObject, String name, String annotation, String qualifiedName, String scope, VisibilityKind visibility, MultiplicityType multiplicity, boolean isChangeable, boolean isDerived) {
		// The setters are virtual calls, so subclass overrides apply. The meta object is set
		// first.
		this();
		setMetaObject(metaObject);
		setName(name);
		setAnnotation(annotation);
		setQualifiedName(qualifiedName);
		// The scope is passed as a plain String.
		setScope(scope);
		setVisibility(visibility);
		setMultiplicity(multiplicity);
		setIsChangeable(isChangeable);
		setIsDerived(isDerived);
	}
	/**
	 * Instantiate a default AttributeGenImpl with a given meta object and document.
	 */
	public AttributeGenImpl(XMIDocument lDocument, MofClass mc, String id) {
		super(lDocument, mc, id);
	}
	/**
	 * An iff attribute specifying if the values of an Attribute exist in the modeled System. This
	 * information may not be visible in the modeling elements, but obviously
	 * has an impact on the semantics of those modeling elements.
	 * @return boolean
	 */
	public boolean isDerived() {
		// This is false unless setIsDerived(true) was called.
		return _isDerived;
	}

	/**
	 * An iff attribute specifying if the values of an Attribute exist in the modeled System. This
	 * information may not be visible in the modeling elements, but obviously
	 * has an impact on the semantics of those modeling elements.
	 */
	public void setIsDerived(boolean newIsDerived) {
		_isDerived = newIsDerived;
	}

}
