/*
 * Published verify result kind; its toInt code is always 2.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.VerifyResultKindPublished;

public class VerifyResultKindPublishedGenImpl implements VerifyResultKindPublished {

  public VerifyResultKindPublishedGenImpl(){ }

  public int toInt(){ return 2; }

}
