/*
 * Adds the VisibilityKindPrivate_visExtn interface to VisibilityKindPrivate_visGenImpl, keeping
 * its toInt code of 2.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.VisibilityKindPrivate_visExtn;

public class VisibilityKindPrivate_visExtnImpl extends VisibilityKindPrivate_visGenImpl   implements VisibilityKindPrivate_visExtn
{
    public VisibilityKindPrivate_visExtnImpl()
    {
    }

}
