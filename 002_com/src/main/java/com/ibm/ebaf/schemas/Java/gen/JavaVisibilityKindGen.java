package com.ibm.ebaf.schemas.Java.gen;

/**
 * JavaVisibilityKind enumeration type.
 */
public interface JavaVisibilityKindGen{
	/**
	 * Enumeration value.
	 */
	int PUBLIC = 1;
	/**
	 * Enumeration value.
	 */
	int PRIVATE = 2;
	/**
	 * Enumeration value.
	 */
	int PROTECTED = 3;
	/**
	 * Enumeration value.
	 */
	int PACKAGE = 4;
}
