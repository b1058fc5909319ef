/*
 * TypedElement extension that adds an untyped default value, read and written as Object.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.TypedElement;

public interface TypedElementExtn extends TypedElement, ModelElementExtn
{
  public Object getDefaultValue();
  public void setDefaultValue(Object value);
}
