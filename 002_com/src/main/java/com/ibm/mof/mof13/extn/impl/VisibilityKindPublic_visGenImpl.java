/*
 * Public visibility kind; toInt gives the integer code 0, below protected at 1 and private at 2.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.VisibilityKindPublic_vis;

public class VisibilityKindPublic_visGenImpl
implements VisibilityKindPublic_vis
{
  public VisibilityKindPublic_visGenImpl()
  {
  }

  public int toInt()
  {
    return 0;
  }
}
