package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.MethodKindGen;

/**
 * Classifier class attribute.
 */
public interface MethodKind extends MethodKindGen
{
}
