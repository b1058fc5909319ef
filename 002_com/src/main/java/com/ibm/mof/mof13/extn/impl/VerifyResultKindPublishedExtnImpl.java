/*
 * Adds the extension interface to the published kind, whose code is 2.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.VerifyResultKindPublishedExtn;

public class VerifyResultKindPublishedExtnImpl extends VerifyResultKindPublishedGenImpl implements VerifyResultKindPublishedExtn 
{
}
