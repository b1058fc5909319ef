/*
 * Protected visibility kind; toInt gives the integer code 1, between public at 0 and private at 2.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.VisibilityKindProtected_vis;

public class VisibilityKindProtected_visGenImpl
    implements VisibilityKindProtected_vis
{
  public VisibilityKindProtected_visGenImpl()
  {
  }

  public int toInt()
  {
    return 1;
  }
}
