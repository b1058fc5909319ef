/*
 * Adds a length and a multiplier to PredefinedType, both kept as strings, not numbers.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.PredefinedType;

public interface SQLBinaryLargeObjectGen extends PredefinedType {
	public String getLength();

	public void setLength(String length);
	public String getMultiplier();

	public void setMultiplier(String multiplier);
}
