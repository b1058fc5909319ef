/*
 * Typed element that adds no members; its type comes from TypedElement.
 */
package com.ibm.mof.mof13;

public interface TypeAlias extends TypedElement {

}
