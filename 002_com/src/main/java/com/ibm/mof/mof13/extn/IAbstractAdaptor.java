/*
 * Adaptor contract in which canceled receives a TypedElementExtn and isAdaptorForType tests an
 * Object key.
 */
package com.ibm.mof.mof13.extn;

public interface IAbstractAdaptor {
  void canceled(TypedElementExtn mofObject);
  
  boolean isAdaptorForType(Object key);
}
