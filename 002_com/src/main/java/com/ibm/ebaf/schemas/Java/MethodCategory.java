package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.MethodCategoryGen;

/**
 * Classifier class attribute.
 */
public interface MethodCategory extends MethodCategoryGen
{
}
