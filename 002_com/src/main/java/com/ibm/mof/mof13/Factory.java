/*
 * Abstract factory with a creation method for the model element, parameter and error-like
 * interfaces of this package, plus a generic create by Class and a raw Collection creator.
 */
package com.ibm.mof.mof13;

import java.util.Collection;

public interface Factory {
	/**
	 * Returns Object, so callers must cast the result to the requested type.
	 */
	public Object create(Class type);
	
	public Collection createCollection();	
	
	public MofException createMofException();
	
	public Parameter createParameter();
	
	/**
	 * Creators for the lookup and externalization error types; the interfaces themselves do not
	 * extend Throwable, so callers cannot throw them as declared.
	 */
	public ObjectNotExternalizable createObjectNotExternalizable();
	public NameNotFound createNameNotFound();
	public IllformedExternalizedObject createIllformedExternalizedObject();
	public FormatNotSupported createFormatNotSupported();
	public NameNotResolved createNameNotResolved();
	
	/**
	 * Creators for the model element hierarchy rooted at ModelElement.
	 */
	public Classifier createClassifier();
	public GeneralizableElement createGeneralizableElement();
	public Operation createOperation();
	public DataType createDataType();
	public Attribute createAttribute();
	public StructuralFeature createStructuralFeature();
	public Constraint createConstraint();
	public TypeAlias createTypeAlias();

	public Association createAssociation();

	public AssociationEnd createAssociationEnd();

	public BehavioralFeature createBehavioralFeature();

	public Constant createConstant();

	public Feature createFeature();

	public Import createImport();

	public MofClass createMofClass();

	public Reference createReference();

	public Tag createTag();

	public TypedElement createTypedElement();
	public Namespace createNamespace();
	public ModelElement createModelElement();
	/**
	 * Package here means this package's own Package interface, which shadows java.lang.Package
	 * inside this package.
	 */
	public Package createPackage();
	

}
