package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.JavaClassGen;

/**
 * JavaClass class attribute.
 */
public interface JavaClass extends JavaClassGen
{
}
