package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLCollectionTypeGen;

/**
 * SQLCollectionType interface of the RDBSchema model.
 */
public interface SQLCollectionType extends SQLCollectionTypeGen
{
}
