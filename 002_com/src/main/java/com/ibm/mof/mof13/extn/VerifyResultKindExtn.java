/*
 * Empty extension of VerifyResultKind; none of the three result value extensions inherit it.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.VerifyResultKind;

public interface VerifyResultKindExtn extends VerifyResultKind {}
