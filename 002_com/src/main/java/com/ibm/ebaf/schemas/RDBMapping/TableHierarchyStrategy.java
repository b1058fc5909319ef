/*
 * Public strategy type; through TableHierarchyStrategyGen it is a PrimaryTableStrategy.
 */
package com.ibm.ebaf.schemas.RDBMapping;

import com.ibm.ebaf.schemas.RDBMapping.gen.TableHierarchyStrategyGen;

public interface TableHierarchyStrategy extends TableHierarchyStrategyGen {
}
