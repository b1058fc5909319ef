/*
 * Empty subinterface of VerifyResultKind for the valid result; it adds no methods.
 */
package com.ibm.mof.mof13;

public interface VerifyResultKindValid extends VerifyResultKind {
}
