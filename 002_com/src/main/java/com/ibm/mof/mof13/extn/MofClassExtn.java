/*
 * MofClass extension that declares a no-argument newReference returning an XMIReference, and a
 * lookup that returns a TypedElementExtn for a name string.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.XMIReference;

public interface MofClassExtn extends MofClass, ClassifierExtn
{
  public XMIReference newReference();
  
  public TypedElementExtn getTypedElement(String name);
}
