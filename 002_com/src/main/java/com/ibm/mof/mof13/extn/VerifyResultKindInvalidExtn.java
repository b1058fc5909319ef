/*
 * Extends only VerifyResultKindInvalid, not VerifyResultKindExtn, and declares no members.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.VerifyResultKindInvalid;

public interface VerifyResultKindInvalidExtn extends VerifyResultKindInvalid {}
