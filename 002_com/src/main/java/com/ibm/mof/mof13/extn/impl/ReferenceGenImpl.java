package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.AssociationEnd;
import com.ibm.mof.mof13.MultiplicityType;
import com.ibm.mof.mof13.Reference;
import com.ibm.mof.mof13.VisibilityKind;
import com.ibm.mof.mof13.ref.RefObject;

/** Implements a Reference for a meta object as an extension to the MOF 1.3
 * specification.
 */
public class ReferenceGenImpl
    extends StructuralFeatureExtnImpl
    implements Reference {
	/**
	 * Only this side is held; setReferencedEnd does not update the AssociationEnd.
	 */
	protected AssociationEnd _referencedEnd;
    public ReferenceGenImpl() {
    super();
  }

  /**  Primary constructor
   * 
   * @param metaObject meta object
   * @param name name
   * @param annotation annotation
   * @param qualifiedName qualified name
   * @param scope scope
   * @param visibility visibility
   * @param multiplicity multiplicity
   * @param isChangeable indicator
   */
  public ReferenceGenImpl(RefObject metaObject, String name,
			String annotation, String qualifiedName,
		    String scope, VisibilityKind visibility,
			MultiplicityType multiplicity, boolean isChangeable
		)
  {
    // setMultiplicity resolves to StructuralFeatureExtnImpl, which records it through setValue
    // rather than a plain field write.
    this();
    this.setMetaObject(metaObject);

    this.setName(name);
    this.setAnnotation(annotation);
    this.setQualifiedName(qualifiedName);
    this.setScope(scope);
    this.setVisibility(visibility);
    this.setMultiplicity(multiplicity);
    this.setIsChangeable(isChangeable);
  }

    /** <p>Answers the referenced AssociationEnd.</p> */
  public AssociationEnd getReferencedEnd()
  {
    return _referencedEnd;
  }

  /** <p>Sets the referenced AssociationEnd.</p> */
  public void setReferencedEnd(AssociationEnd value)
  {
    _referencedEnd = value;
  }
}
