/*
 * Extends only VerifyResultKindValid, not VerifyResultKindExtn, and declares no members.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.VerifyResultKindValid;

public interface VerifyResultKindValidExtn extends VerifyResultKindValid {}
