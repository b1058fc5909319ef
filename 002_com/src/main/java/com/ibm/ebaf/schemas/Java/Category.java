package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.CategoryGen;

/**
 * Classifier class attribute.
 */
public interface Category extends CategoryGen
{
}
