/*
 * Declares an operand that holds a value string and a Column reference, each set independently.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Column;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface OperandGen extends RefObjectExtn {
	public String getValue();

	public void setValue(String value);
	public Column getColumn();

	public void setColumn(Column column);
}
