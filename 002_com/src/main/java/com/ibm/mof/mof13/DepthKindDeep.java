/*
 * Empty subinterface of DepthKind for the deep kind; it adds no methods.
 */
package com.ibm.mof.mof13;

public interface DepthKindDeep extends DepthKind {
}
