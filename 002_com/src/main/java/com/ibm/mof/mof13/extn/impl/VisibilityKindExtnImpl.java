/*
 * Adds the VisibilityKindExtn interface to VisibilityKindGenImpl, so toInt still returns -1.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.VisibilityKindExtn;

public class VisibilityKindExtnImpl extends VisibilityKindGenImpl   implements VisibilityKindExtn
{

    public VisibilityKindExtnImpl()
    {
    }

}
