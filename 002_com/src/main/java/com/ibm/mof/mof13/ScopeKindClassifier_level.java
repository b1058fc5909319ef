/*
 * Empty subinterface of ScopeKind named Classifier_level; it adds no methods.
 */
package com.ibm.mof.mof13;

public interface ScopeKindClassifier_level extends ScopeKind {
}
