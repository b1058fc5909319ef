/*
 * Invalid verify result kind; toInt always returns 1.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.VerifyResultKindInvalid;

public class VerifyResultKindInvalidGenImpl implements VerifyResultKindInvalid {

  public VerifyResultKindInvalidGenImpl(){ }

  public int toInt(){ return 1; }

}
