package com.ibm.ebaf.schemas.RDBMapping.impl;

import com.ibm.ebaf.schemas.RDBMapping.ForwardFlattenedFKComposer;

/**
 * ForwardFlattenedFKComposer model element.
 */
public class ForwardFlattenedFKComposerImpl
    extends com.ibm.ebaf.schemas.RDBMapping.gen.impl.ForwardFlattenedFKComposerImplGen
    implements ForwardFlattenedFKComposer {
  
}
