/*
 * Empty subinterface of DirectionKind named Return_dir; it adds no methods.
 */
package com.ibm.mof.mof13;

public interface DirectionKindReturn_dir extends DirectionKind {
}
