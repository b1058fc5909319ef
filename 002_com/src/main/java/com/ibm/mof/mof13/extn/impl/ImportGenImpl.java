/*
 * Stores an Import model element: its visibility, whether it is clustered, and the namespace it
 * imports. These sit on top of the meta object, name, annotation and qualified name inherited from
 * ModelElementExtnImpl. The full constructor first runs the default one and then fills each
 * mandatory attribute through its setter.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Import;
import com.ibm.mof.mof13.Namespace;
import com.ibm.mof.mof13.VisibilityKind;
import com.ibm.mof.mof13.ref.RefObject;

public class ImportGenImpl 
    extends    ModelElementExtnImpl    
    implements Import
{
  protected VisibilityKind _visibility;
  protected boolean  _isClustered;
  /**
   * The imported namespace is not a constructor argument, so it stays null until
   * setImportedNamespace is called.
   */
  protected Namespace  _importedNamespace;

  // Default constructor
  public ImportGenImpl() {
    super();
  }
  
  // Constructor taking mandatory attributes
  public ImportGenImpl(RefObject mofClass, 
            String name, 
            String annotation, 
            String qualifiedName, 
            VisibilityKind visibility, 
            boolean isClustered
            ) {
    // The default constructor runs first so that the superclass is set up before the setters below
    // write into it.
    this();
    setMetaObject(mofClass);
    setName(name);
    setAnnotation(annotation);
    setQualifiedName(qualifiedName);
    setVisibility(visibility);
    setIsClustered(isClustered);
  }
  
  // Methods for getting and setting owned attributes  
  public Namespace getImportedNamespace() {
    return _importedNamespace;
  }
  public com.ibm.mof.mof13.VisibilityKind getVisibility() {
    return _visibility;
  }
  public boolean isClustered() {
    return _isClustered;
  }
  public void setImportedNamespace(Namespace value) {
    _importedNamespace = value;
  }
  public void setIsClustered(boolean value) {
    _isClustered = value;
  }
  public void setVisibility(com.ibm.mof.mof13.VisibilityKind value) {
    _visibility = value;
  }

}
