/*
 * Table strategy holding a single ReferenceByKey as its join key, read and replaced through a
 * getter and setter.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen;

import com.ibm.ebaf.schemas.RDBMapping.TableStrategy;
import com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey;

public interface SecondaryTableStrategyGen extends TableStrategy {

	public ReferenceByKey getJoinKey();

	public void setJoinKey(ReferenceByKey newJoinKey);
}
