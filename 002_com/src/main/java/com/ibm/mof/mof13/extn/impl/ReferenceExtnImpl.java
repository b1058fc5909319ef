package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.ReferenceExtn;

/** Implements a Reference for a meta object as an extension to the MOF 1.3
 * specification.
 */
public class ReferenceExtnImpl
    extends com.ibm.mof.mof13.extn.impl.ReferenceGenImpl
    implements ReferenceExtn
{
  /**
   * Adds no state; all behaviour comes from ReferenceGenImpl.
   */
  public ReferenceExtnImpl()
  {
     super();
  }

}
