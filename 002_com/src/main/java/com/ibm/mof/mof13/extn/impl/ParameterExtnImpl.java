/*
 * Parameter class that adds the ParameterExtn interface and keeps all state and behavior from
 * ParameterGenImpl.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.ParameterExtn;

/** An extension for executable code. 
 *
 */
public class ParameterExtnImpl
    extends com.ibm.mof.mof13.extn.impl.ParameterGenImpl
    implements ParameterExtn
{

  public ParameterExtnImpl()
  {
     super();
  }
}
