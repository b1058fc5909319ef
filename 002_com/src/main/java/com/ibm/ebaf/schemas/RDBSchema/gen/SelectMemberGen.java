/*
 * Extends Operand with a settable name for a selected member.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Operand;

public interface SelectMemberGen extends Operand {
	public String getName();

	public void setName(String name);
}
