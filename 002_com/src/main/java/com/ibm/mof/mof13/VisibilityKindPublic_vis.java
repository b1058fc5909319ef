/*
 * Empty subinterface of VisibilityKind named Public_vis; it adds no methods.
 */
package com.ibm.mof.mof13;

public interface VisibilityKindPublic_vis extends VisibilityKind {
}
