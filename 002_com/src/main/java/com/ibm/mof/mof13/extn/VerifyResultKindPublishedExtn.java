/*
 * Extends only VerifyResultKindPublished, not VerifyResultKindExtn, and declares no members.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.VerifyResultKindPublished;

public interface VerifyResultKindPublishedExtn extends VerifyResultKindPublished {}
