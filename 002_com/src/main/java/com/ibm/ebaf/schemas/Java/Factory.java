package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.FactoryGen;

/**
 * Java factory
 */
public interface Factory extends FactoryGen
{
}
