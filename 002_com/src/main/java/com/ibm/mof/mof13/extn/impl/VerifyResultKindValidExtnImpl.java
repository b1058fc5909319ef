/*
 * Adds the VerifyResultKindValidExtn interface to VerifyResultKindValidGenImpl, with no new
 * members.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.VerifyResultKindValidExtn;

public class VerifyResultKindValidExtnImpl extends VerifyResultKindValidGenImpl implements VerifyResultKindValidExtn 
{
}
