/*
 * Declares a routine with a type string and a read-only link to its SQLCast.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.SQLCast;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface SQLSpecificRoutineGen extends RefObjectExtn {
	public String getType();

	public void setType(String type);
	public SQLCast getSqlCast();

}
