package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.MultiplicityType;
import com.ibm.mof.mof13.StructuralFeature;
import com.ibm.mof.mof13.VisibilityKind;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.xmi.xmi11temp.XMIDocument;

/** An extension to the MOF 1.3 StructuralFeature class. 
 *
 */
public class StructuralFeatureGenImpl
    extends FeatureExtnImpl
    implements StructuralFeature {
	/**
	 * Subclasses use these fields directly; StructuralFeatureExtnImpl writes _multiplicity in
	 * primSetMultiplicity.
	 */
	protected MultiplicityType _multiplicity;
    protected boolean _isChangeable;
    protected Classifier _type;

	public StructuralFeatureGenImpl() {
		super();
	}

	public StructuralFeatureGenImpl(RefObject _metaObject, String name,
	        String annotation, String qualifiedName, String scope,
	        VisibilityKind visibility, MultiplicityType multiplicity,
	        boolean isChangeable) {
		// Setters called here dispatch to subclass overrides, so in StructuralFeatureExtnImpl
		// setMultiplicity and setType record settings instead of writing fields.
		this();
		this.setMetaObject(_metaObject);

		this.setName(name);
		this.setAnnotation(annotation);
		this.setQualifiedName(qualifiedName);
		this.setScope(scope);
		this.setVisibility(visibility);
		this.setMultiplicity(multiplicity);
		this.setIsChangeable(isChangeable);
	}
	
    public StructuralFeatureGenImpl(XMIDocument xmiDoc, MofClass _metaClass,
			String classId) {
		// XMI-based construction is handled entirely by the superclass.
		super(xmiDoc, _metaClass, classId);
	}

	/** <p>Answers the multiplicity of this StructuralFeature.</p> */
    public MultiplicityType getMultiplicity() {
        return _multiplicity;
    }

    /** <p>Answers the type of this StructuralFeature.</p> */
    public Classifier getType() {
        return _type;
    }

    /** <p>Answers true if this StructuralFeature is changeable.</p> */
    public boolean isChangeable() {
        return _isChangeable;
    }

    /** <p>Sets isChangeable to the given boolean value.</p> */
    public void setIsChangeable(boolean value) {
        _isChangeable = value;
    }

    /** <p>Sets the multiplicity of this StructuralFeature.</p> */
    public void setMultiplicity(MultiplicityType value) {
        // Plain field write; StructuralFeatureExtnImpl overrides this to go through setValue.
        _multiplicity = value;
    }

    /** <p>Sets the type of this StructuralFeature.</p> */
    public void setType(Classifier value) {
        // Plain field write; StructuralFeatureExtnImpl overrides this, and its getType reads a
        // different field.
        _type = value;
    }
}
