package com.ibm.ebaf.schemas.RDBMapping.impl;

import com.ibm.ebaf.schemas.RDBMapping.VapComposer;

/**
 * VapComposer model element.
 */
public class VapComposerImpl
    extends com.ibm.ebaf.schemas.RDBMapping.gen.impl.VapComposerImplGen
    implements VapComposer {
  
}
