/*
 * Java field interface that adds no members beyond those in FieldGen.
 */
package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.FieldGen;

public interface Field extends FieldGen
{
}
