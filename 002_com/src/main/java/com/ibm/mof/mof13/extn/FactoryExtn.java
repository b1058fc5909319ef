/*
 * Adds to Factory a method that creates an XMIReference from a MofClassExtn type argument.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.Factory;
import com.ibm.mof.mof13.XMIReference;

public interface FactoryExtn extends Factory {
  public XMIReference newReference(MofClassExtn aType);
}
