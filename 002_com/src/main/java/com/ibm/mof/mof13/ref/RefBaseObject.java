/*
 * Common reflective base that gives an object's meta object, its MOF id, its immediate and
 * outermost packages, an identity test and deletion.
 */
package com.ibm.mof.mof13.ref;

public interface RefBaseObject
{
  RefObject getMetaObject();

  void refDelete();

  RefPackage refImmediatePackage();

  boolean refItself(RefBaseObject refBaseObject);

  String refMofId();

  RefPackage refOutermostPackage();

  void setMetaObject(RefObject metaObject);
}
