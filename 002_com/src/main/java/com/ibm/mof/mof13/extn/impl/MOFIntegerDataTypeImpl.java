/*
 * An integer data type that turns strings into Integer objects and yields null for any text that
 * cannot be parsed.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.xmi.xmi11temp.XMIDocument;

/*
  Extension for Integers
 */

public class MOFIntegerDataTypeImpl extends DataTypeExtnImpl        
{

  public MOFIntegerDataTypeImpl(XMIDocument d, String someId) {
    super(d,null,someId);
  }

  public Object getObjectFromString(String someString, XMIDocument someDoc) {
    Integer intVal = null;
    try {
      // Input that does not parse, such as "12a" or null, is caught here, so the method returns
      // null instead of throwing.
      intVal = Integer.valueOf(someString);
    } catch (Exception e) {
    }
    return intVal;
  }

}
