/*
 * Model element that carries a classifier type. One constructor chains to the default one and then
 * sets meta object, name, annotation and, from the label, the qualified name; the other passes a
 * namespace document, a class and a name to the superclass.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.TypedElement;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.xmi.xmi11temp.XMIDocument;

public class TypedElementGenImpl extends ModelElementExtnImpl implements TypedElement
{
  protected Classifier _type;
  
  public TypedElementGenImpl ()
   {
    super();
  }

  public TypedElementGenImpl (
    RefObject metaObject,
    String name,
    String annotation,
    String label)
  {
    this();
    setMetaObject(metaObject);

    setName ( name);
    setAnnotation(annotation);
    setQualifiedName(label);

  }

	public TypedElementGenImpl(XMIDocument newNamespace, MofClass typedElementClass, String aName) 
	{
		super(newNamespace, typedElementClass, aName);
	}

  //---- TypedElement ----
  public Classifier getType(){ return _type; }

  /**
   * Plain assignment with no check, so null is accepted.
   */
  public void setType(Classifier type){ _type = type; }

}
