package com.ibm.ebaf.schemas.Java.gen;

/**
 * TypeKind enumeration type.
 */
public interface TypeKindGen{
	/**
	 * Enumeration value.
	 */
	int UNDEFINED = 1;
	/**
	 * Enumeration value.
	 */
	int CLASS = 2;
	/**
	 * Enumeration value.
	 */
	int INTERFACE = 3;
	/**
	 * Enumeration value.
	 */
	int EXCEPTION = 4;
}
