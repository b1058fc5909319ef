/*
 * Adds the VisibilityKindProtected_visExtn interface to VisibilityKindProtected_visGenImpl,
 * keeping its toInt code of 1 unchanged.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.VisibilityKindProtected_visExtn;

public class VisibilityKindProtected_visExtnImpl extends VisibilityKindProtected_visGenImpl   implements VisibilityKindProtected_visExtn
{
    public VisibilityKindProtected_visExtnImpl()
    {
    }

}
