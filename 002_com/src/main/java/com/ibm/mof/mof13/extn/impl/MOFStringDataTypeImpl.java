/*
 * A string data type that adds nothing to DataTypeExtnImpl and is built with a null metaclass.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.xmi.xmi11temp.XMIDocument;

/*
  Extension for Strings
 */

public class MOFStringDataTypeImpl extends DataTypeExtnImpl        
{
  public MOFStringDataTypeImpl(XMIDocument d, String someId) {
    super(d,null,someId);
  }
}
