/*
 * Base VisibilityKind whose toInt returns -1, outside the codes 0, 1 and 2 that the public,
 * protected and private kinds return.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.VisibilityKind;

public class VisibilityKindGenImpl   implements VisibilityKind
{

    public VisibilityKindGenImpl()
    {
    }

    public int toInt()
    {
        return -1;
    }
}
