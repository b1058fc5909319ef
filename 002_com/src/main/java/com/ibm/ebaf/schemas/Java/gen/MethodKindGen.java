package com.ibm.ebaf.schemas.Java.gen;

/**
 * MethodKind enumeration type.
 */
public interface MethodKindGen{

}
