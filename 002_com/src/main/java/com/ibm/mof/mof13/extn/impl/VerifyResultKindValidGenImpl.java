/*
 * Implements VerifyResultKindValid as a value whose integer code, from toInt, is always 0.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.VerifyResultKindValid;

public class VerifyResultKindValidGenImpl implements VerifyResultKindValid
{
    public VerifyResultKindValidGenImpl ()
    {
    }

    public int toInt()
    {
        return 0;
    }
}
