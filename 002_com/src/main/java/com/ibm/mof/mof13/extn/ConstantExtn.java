/*
 * Constant gains typed-element default-value access through TypedElementExtn.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.Constant;

public interface ConstantExtn extends Constant, TypedElementExtn {}
