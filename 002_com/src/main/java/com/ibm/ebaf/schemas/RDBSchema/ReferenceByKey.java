package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.ReferenceByKeyGen;

/**
 * ReferenceByKey interface of the RDBSchema model.
 */
public interface ReferenceByKey extends ReferenceByKeyGen
{
}
