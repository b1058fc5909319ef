/*
 * Public table strategy type adding nothing to PrimaryTableStrategyGen's discriminator-member
 * operations.
 */
package com.ibm.ebaf.schemas.RDBMapping;

import com.ibm.ebaf.schemas.RDBMapping.gen.PrimaryTableStrategyGen;

public interface PrimaryTableStrategy extends PrimaryTableStrategyGen {
}
