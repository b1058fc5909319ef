package com.ibm.mof.mof13.extn.impl;

import com.ibm.xmi.xmi11temp.XMIDocument;

/*
  Extension for Floats
 */

public class MOFFloatDataTypeImpl extends DataTypeExtnImpl
{

  public MOFFloatDataTypeImpl(XMIDocument d, String someId) {
    super(d,null,someId);
  }

  /**
   * Unparseable or null text yields null rather than an exception, e.g. "1.5" gives 1.5f.
   */
  public Object getObjectFromString(String someString, XMIDocument someDoc) {
    try {
      return Float.valueOf(someString);
    } catch (Exception e) {
      return null;
    }
  }

}
