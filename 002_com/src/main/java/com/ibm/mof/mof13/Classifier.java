/*
 * Subtype of GeneralizableElement that declares no members beyond those it inherits.
 */
package com.ibm.mof.mof13;

public interface Classifier extends GeneralizableElement {
}
