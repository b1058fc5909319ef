/*
 * Declares a parameter, of the kind MethodGen lists, as a name plus a MemberType read and written
 * through getM_MemberType and setM_MemberType.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.MemberType;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface SQLParameterGen extends RefObjectExtn {
	public String getName();

	public void setName(String name);
	public MemberType getM_MemberType();

	public void setM_MemberType(MemberType newMemberType);
}
