package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.BlockGen;

/**
 * Java block
 */
public interface Block extends BlockGen
{
}
