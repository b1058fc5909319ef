/*
 * Supertype for the result of ModelElement.verify; toInt returns an int.
 */
package com.ibm.mof.mof13;

public interface VerifyResultKind {
	int toInt();
}
