/*
 * Java initializer interface that adds no members beyond those in InitializerGen.
 */
package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.InitializerGen;

public interface Initializer extends InitializerGen
{
}
