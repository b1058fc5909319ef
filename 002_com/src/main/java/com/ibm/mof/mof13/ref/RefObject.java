/*
 * Reflective instance interface. Values are read and changed through refValue, refSetValue and the
 * add, modify and remove calls, each taking a RefObject as first argument, with positional
 * variants that take a long index. It also covers instance creation from a collection of initial
 * values, operation calls, type tests and navigation to the immediate and outermost composites.
 */
package com.ibm.mof.mof13.ref;

import java.util.Collection;

public interface RefObject extends RefBaseObject
{

  void refAddValue(RefObject rasc, Object pos);

  void refAddValueAt(RefObject rasc, Object value, long position);

  void refAddValueBefore(RefObject rasc, Object value, Object pos);

  Collection refAllObjects(boolean ofAll);

  RefObject refCreateInstance(Collection initValues);

  RefObject refImmediateComposite();

  Collection refInvokeOperation(RefObject op, Collection params);

  boolean refIsInstanceOf(RefObject ofType, boolean considerSubtypes);

  void refModifyValue(RefObject rasc, Object prevVal, Object newVal);

  void refModifyValueAt(RefObject rasc, Object newVal, long position);

  RefObject refOutermostComposite();

  void refRemoveValue(RefObject rasc, Object goValues);

  void refRemoveValueAt(RefObject rasc, long position);

  void refSetValue(RefObject rasc, Object val);

  void refUnsetValue(RefBaseObject attr);

  Object refValue(RefObject refAttrib);

}
