/*
 * Adds a constructor string to PredefinedType for collection types.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.PredefinedType;

public interface SQLCollectionTypeGen extends PredefinedType {
	public String getConstructor();

	public void setConstructor(String constructor);
}
