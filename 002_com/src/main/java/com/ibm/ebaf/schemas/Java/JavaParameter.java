package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.JavaParameterGen;

/**
 * Parameter of a method (send or receive depending on context)
 */
public interface JavaParameter extends JavaParameterGen
{
}
