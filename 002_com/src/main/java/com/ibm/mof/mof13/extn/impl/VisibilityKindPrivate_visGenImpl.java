/*
 * Private visibility kind; toInt gives the integer code 2, after 0 for public and 1 for protected.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.VisibilityKindPrivate_vis;

public class VisibilityKindPrivate_visGenImpl    implements VisibilityKindPrivate_vis
{
    public VisibilityKindPrivate_visGenImpl ()
    {
    }

    public int toInt()
    {
        return 2;
    }
}
