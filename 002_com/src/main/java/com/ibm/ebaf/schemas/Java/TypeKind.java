package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.TypeKindGen;

/**
 * Classifier class attribute.
 */
public interface TypeKind extends TypeKindGen
{
}
