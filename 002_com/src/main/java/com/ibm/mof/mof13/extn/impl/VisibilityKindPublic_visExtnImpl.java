/*
 * Adds the VisibilityKindPublic_visExtn interface to VisibilityKindPublic_visGenImpl, keeping its
 * toInt code of 0 unchanged.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.VisibilityKindPublic_visExtn;

public class VisibilityKindPublic_visExtnImpl extends VisibilityKindPublic_visGenImpl   implements VisibilityKindPublic_visExtn
{
    public VisibilityKindPublic_visExtnImpl()
    {
    }

}
