/*
 * Supertype for the visibility kinds used by Feature, Import and GeneralizableElement.
 */
package com.ibm.mof.mof13;

public interface VisibilityKind {
	int toInt();
}
