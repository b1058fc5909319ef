/*
 * Adds the VerifyResultKindExtn interface to the kind whose code is -1.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.VerifyResultKindExtn;

public class VerifyResultKindExtnImpl extends VerifyResultKindGenImpl implements VerifyResultKindExtn 
{
}
