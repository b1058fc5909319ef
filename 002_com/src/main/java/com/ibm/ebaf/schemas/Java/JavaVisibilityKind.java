package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.JavaVisibilityKindGen;

/**
 * Visibility class attribute.
 */
public interface JavaVisibilityKind extends JavaVisibilityKindGen
{
}
