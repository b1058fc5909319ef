/*
 * Public table strategy type whose join-key accessors come from SecondaryTableStrategyGen.
 */
package com.ibm.ebaf.schemas.RDBMapping;

import com.ibm.ebaf.schemas.RDBMapping.gen.SecondaryTableStrategyGen;

public interface SecondaryTableStrategy extends SecondaryTableStrategyGen {
}
