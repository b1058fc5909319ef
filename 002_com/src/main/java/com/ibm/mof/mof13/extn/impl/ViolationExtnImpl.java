/*
 * Adds the ViolationExtn interface on top of ViolationGenImpl without adding any state or
 * behaviour of its own.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.ViolationExtn;

public class ViolationExtnImpl extends ViolationGenImpl   implements ViolationExtn
{
    public ViolationExtnImpl()
    {
        super();
    }
}
