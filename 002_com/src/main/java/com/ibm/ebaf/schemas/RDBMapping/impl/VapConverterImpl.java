package com.ibm.ebaf.schemas.RDBMapping.impl;

import com.ibm.ebaf.schemas.RDBMapping.VapConverter;

/**
 * VapConverter model element.
 */
public class VapConverterImpl
    extends com.ibm.ebaf.schemas.RDBMapping.gen.impl.VapConverterImplGen
    implements VapConverter {
  
}
