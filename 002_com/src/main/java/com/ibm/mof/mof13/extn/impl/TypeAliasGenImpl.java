/*
 * Type alias built on typed element state; the full constructor chains to the default one, then
 * sets meta object, name, annotation and qualified name.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.TypeAlias;
import com.ibm.mof.mof13.ref.RefObject;

public class TypeAliasGenImpl extends TypedElementExtnImpl implements TypeAlias
{
  public TypeAliasGenImpl ()
   {
    super();
  }

  public TypeAliasGenImpl (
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

}
