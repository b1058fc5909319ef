package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.JavaElementGen;

/**
 *
 * This is the abstract metaclass parent of the package contents.
 *
 */
public interface JavaElement extends JavaElementGen
{
}
