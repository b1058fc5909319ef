package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.VisibilityKind;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.xmi.xmi11temp.XMIDocument;

/** An extension to the MOF 1.3.Package class */
public class PackageGenImpl
    extends com.ibm.mof.mof13.extn.impl.GeneralizableElementExtnImpl
    implements com.ibm.mof.mof13.Package
{
  public PackageGenImpl()
  {
     super();
  }

  /** Primary constructor.
   * 
   * @param metaObject metaobject
   * @param name name
   * @param annotation annotation
   * @param qualifiedName qualified name
   * @param visibility visibility
   * @param isAbstract indicator
   * @param isRoot indicator
   * @param isLeaf indicator
   */
  public PackageGenImpl(RefObject metaObject, String name,
			String annotation, String qualifiedName,
		    	VisibilityKind visibility, boolean isAbstract, boolean isRoot, 
			   boolean isLeaf)
  {
    // The no-argument constructor runs first so superclass state is ready before the setters below
    // run.
    this();
    this.setMetaObject(metaObject);

    this.setName(name);
    this.setAnnotation(annotation);
    this.setQualifiedName(qualifiedName);
    this.setVisibility(visibility);
    this.setIsAbstract(isAbstract);
    this.setIsRoot(isRoot);
    this.setIsLeaf(isLeaf);
  }



  /**
   * The document, metaclass and class ID are all handled by the superclass.
   */
  public PackageGenImpl(XMIDocument xmiDoc, MofClass _metaClass, String classId)
  {
    super(xmiDoc,_metaClass,classId);
  }



    /**
     * Always returns null; no external form is produced here.
     */
    public Object externalize(String filename) {
        return null;
    }

    /**
     * Always returns null, whatever filename and externalForm are passed.
     */
    public com.ibm.mof.mof13.Package internalize(String filename, Object externalForm) {
        return null;
    }
}
