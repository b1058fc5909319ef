/*
 * Keeps a tag's id, its values string and a collection of tagged model elements, on top of the
 * model element state it inherits. The no-argument constructor gets the collection from the
 * registered factory, so the full constructor chains to it before any setter runs.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.FactoryRegister;
import com.ibm.mof.mof13.ModelElement;
import com.ibm.mof.mof13.Tag;
import com.ibm.mof.mof13.ref.RefObject;

import java.util.Collection;

public class TagGenImpl extends ModelElementExtnImpl implements Tag
{
  protected String _tagId;
  protected String _values;
  protected Collection _elements;
  
  public TagGenImpl ()
   {
    super();
    _elements = FactoryRegister.getFactory().createCollection();
  }

  public TagGenImpl (
    RefObject metaObject,
    String name,
    String annotation,
    String label,
    String tagId,
    String values)
  {
    // Must run first so that _elements exists before the setters below.
    this();
    setMetaObject(metaObject);

    setName ( name);
    setAnnotation(annotation);
    // The label argument is stored as the qualified name.
    setQualifiedName(label);

    setTagId(tagId);
    setValues ( values);
  }

  //---- Tag ----
  public void addElements(ModelElement elements){
    _elements.add(elements);
  }

  public Collection getElements(){ return _elements; }

  public String getTagId(){ return _tagId; }

  public String getValues(){ return _values; }

  /**
   * Builds a new array sized to the collection, so changing the array leaves the tag unchanged.
   */
  public ModelElement[] listElements(){ return (ModelElement[])_elements.toArray(new ModelElement[_elements.size()]); }

  /**
   * The new element is added even when old was not in the collection.
   */
  public void modifyElements(ModelElement old, ModelElement _new){
    _elements.remove(old);
    _elements.add(_new);
  }

  public void removeElements(ModelElement elements){
    _elements.remove(elements);
  }

  public void setElements(Collection elements){
    // Keeps the caller's collection itself, so later add and remove calls change that collection.
    _elements = elements;
  }

  public void setTagId(String tagId){ _tagId = tagId;  }

  public void setValues(String values){ _values = values;  }
}
