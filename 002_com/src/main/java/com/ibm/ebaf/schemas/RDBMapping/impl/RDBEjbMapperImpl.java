package com.ibm.ebaf.schemas.RDBMapping.impl;

import com.ibm.ebaf.schemas.RDBMapping.RDBEjbMapper;

/**
 * RDBEjbMapper model element.
 */
public class RDBEjbMapperImpl
    extends com.ibm.ebaf.schemas.RDBMapping.gen.impl.RDBEjbMapperImplGen
    implements RDBEjbMapper {
  
}
