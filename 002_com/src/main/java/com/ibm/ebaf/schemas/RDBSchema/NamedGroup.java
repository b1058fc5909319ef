package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.NamedGroupGen;

/**
 * NamedGroup interface of the RDBSchema model.
 */
public interface NamedGroup extends NamedGroupGen
{
}
