/*
 * Adds precision and scale to SQLExactNumeric, both held as strings rather than numbers.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.SQLExactNumeric;

public interface NUMERICGen extends SQLExactNumeric {
	public String getPrecision();

	public void setPrecision(String precision);
	public String getScale();

	public void setScale(String scale);
}
