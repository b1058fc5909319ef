package com.ibm.ebaf.schemas.RDBMapping.impl;

import com.ibm.ebaf.schemas.RDBMapping.RDBAttributeMapper;

/**
 * RDBAttributeMapper model element.
 */
public class RDBAttributeMapperImpl
    extends com.ibm.ebaf.schemas.RDBMapping.gen.impl.RDBAttributeMapperImplGen
    implements RDBAttributeMapper {
  
}
