package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLCharacterStringTypeGen;

/**
 * SQLCharacterStringType interface of the RDBSchema model.
 */
public interface SQLCharacterStringType extends SQLCharacterStringTypeGen
{
}
