/*
 * Adds a string-valued length to PredefinedType for bit string types.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.PredefinedType;

public interface SQLBitStringGen extends PredefinedType {
	public String getLength();

	public void setLength(String length);
}
