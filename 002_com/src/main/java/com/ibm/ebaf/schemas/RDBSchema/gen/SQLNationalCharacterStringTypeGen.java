/*
 * Adds a length, held as a string, to PredefinedType for national character types.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.PredefinedType;

public interface SQLNationalCharacterStringTypeGen extends PredefinedType {
	public String getLength();

	public void setLength(String length);
}
