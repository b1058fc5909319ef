/*
 * A multiplicity data type: both overloads wrap the string in a new MultiplicityTypeExtnImpl, and
 * the document argument is ignored.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.xmi.xmi11temp.XMIDocument;

/*
  Extension for Multiplicity
 */

public class MOFMultiplicityDataTypeImpl extends DataTypeExtnImpl        
{

  public MOFMultiplicityDataTypeImpl(XMIDocument d, String someId) {
    super(d,null,someId);
  }

  public Object getObjectFromString(String someString) {
    return new MultiplicityTypeExtnImpl(someString);
  }
 
  public Object getObjectFromString(String someString, XMIDocument someDoc) {
    return new MultiplicityTypeExtnImpl(someString);
  }
 
}
