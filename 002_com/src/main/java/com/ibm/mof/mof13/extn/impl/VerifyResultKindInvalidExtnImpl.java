/*
 * Adds the extension interface to the invalid kind, whose code is 1.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.VerifyResultKindInvalidExtn;

public class VerifyResultKindInvalidExtnImpl extends VerifyResultKindInvalidGenImpl implements VerifyResultKindInvalidExtn 
{
}
