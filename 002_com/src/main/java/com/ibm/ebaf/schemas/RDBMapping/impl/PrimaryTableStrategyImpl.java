package com.ibm.ebaf.schemas.RDBMapping.impl;

import com.ibm.ebaf.schemas.RDBMapping.PrimaryTableStrategy;

/**
 * PrimaryTableStrategy model element.
 */
public class PrimaryTableStrategyImpl
    extends com.ibm.ebaf.schemas.RDBMapping.gen.impl.PrimaryTableStrategyImplGen
    implements PrimaryTableStrategy {
  
}
