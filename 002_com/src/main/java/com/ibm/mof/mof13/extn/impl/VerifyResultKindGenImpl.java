/*
 * Result kind whose toInt code is always -1.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.VerifyResultKind;

public class VerifyResultKindGenImpl implements VerifyResultKind {

  public VerifyResultKindGenImpl(){ }

  public int toInt(){ return -1; }

}
