package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.BodyElementGen;

/**
 *
 * This corresponds to the body of a Java file (JavaClass or Java Interface). It is a list of fields and nestedclasses.
 *
 */
public interface BodyElement extends BodyElementGen
{
}
