/*
 * Adds a bit-data flag, a character set name and a length, held as a string, to PredefinedType.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.PredefinedType;

public interface SQLCharacterStringTypeGen extends PredefinedType {
	public boolean isBitData();

	public void setBitData(boolean bitData);
	public String getCharacterSet();

	public void setCharacterSet(String characterSet);
	public String getLength();

	public void setLength(String length);
}
