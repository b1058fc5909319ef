/*
 * Adds no members; makes TableHierarchyStrategy a kind of PrimaryTableStrategy.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen;

import com.ibm.ebaf.schemas.RDBMapping.PrimaryTableStrategy;

public interface TableHierarchyStrategyGen extends PrimaryTableStrategy {

}
