/*
 * Declares a field contract on RefObjectExtn: a string name, a replaceable MemberType, and a
 * StructuredType row type that has no setter.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.MemberType;
import com.ibm.ebaf.schemas.RDBSchema.StructuredType;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface FieldGen extends RefObjectExtn {
	public String getName();

	public void setName(String name);
	public MemberType getType();

	public void setType(MemberType newType);

	public StructuredType getRowType();
}
