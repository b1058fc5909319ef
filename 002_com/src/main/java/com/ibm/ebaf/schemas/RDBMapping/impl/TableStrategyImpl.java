package com.ibm.ebaf.schemas.RDBMapping.impl;

import com.ibm.ebaf.schemas.RDBMapping.TableStrategy;

/**
 * TableStrategy model element.
 */
public class TableStrategyImpl
    extends com.ibm.ebaf.schemas.RDBMapping.gen.impl.TableStrategyImplGen
    implements TableStrategy {
  
}
