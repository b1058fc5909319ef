package com.ibm.ebaf.schemas.RDBMapping.impl;

import com.ibm.ebaf.schemas.RDBMapping.TableHierarchyStrategy;

/**
 * TableHierarchyStrategy model element.
 */
public class TableHierarchyStrategyImpl
    extends com.ibm.ebaf.schemas.RDBMapping.gen.impl.TableHierarchyStrategyImplGen
    implements TableHierarchyStrategy {
  
}
