package com.ibm.ebaf.schemas.RDBMapping.impl;

import com.ibm.ebaf.schemas.RDBMapping.SecondaryTableStrategy;

/**
 * SecondaryTableStrategy model element.
 */
public class SecondaryTableStrategyImpl
    extends com.ibm.ebaf.schemas.RDBMapping.gen.impl.SecondaryTableStrategyImplGen
    implements SecondaryTableStrategy {
  
}
