package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.XRSRootGen;

/**
 * XRSRoot interface of the RDBSchema model.
 */
public interface XRSRoot extends XRSRootGen
{
}
