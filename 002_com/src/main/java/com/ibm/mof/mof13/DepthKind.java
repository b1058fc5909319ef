/*
 * Supertype for the depth kinds passed to ModelElement.verify; toInt returns an int.
 */
package com.ibm.mof.mof13;

public interface DepthKind {
	int toInt();
}
