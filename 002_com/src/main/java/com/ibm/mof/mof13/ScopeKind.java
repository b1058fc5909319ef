/*
 * Supertype for scope kinds; each returns an int through toInt.
 */
package com.ibm.mof.mof13;

public interface ScopeKind {
	int toInt();
}
