package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.MethodGen;

/**
 * Java method
 */
public interface Method extends MethodGen
{
}
