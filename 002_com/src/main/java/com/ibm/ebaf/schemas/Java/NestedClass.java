/*
 * Nested class interface that adds no members beyond those in NestedClassGen.
 */
package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.NestedClassGen;

public interface NestedClass extends NestedClassGen
{
}
