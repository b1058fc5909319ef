/*
 * Supertype for direction kinds; each returns an int through toInt.
 */
package com.ibm.mof.mof13;

public interface DirectionKind {
	int toInt();
}
