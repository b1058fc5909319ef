/*
 * Empty subinterface of VisibilityKind named Protected_vis; it adds no methods.
 */
package com.ibm.mof.mof13;

public interface VisibilityKindProtected_vis extends VisibilityKind {
}
