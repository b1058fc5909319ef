package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLNationalCharacterStringTypeGen;

/**
 * SQLNationalCharacterStringType interface of the RDBSchema model.
 */
public interface SQLNationalCharacterStringType extends SQLNationalCharacterStringTypeGen
{
}
