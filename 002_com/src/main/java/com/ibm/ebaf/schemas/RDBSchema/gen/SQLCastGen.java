/*
 * Declares a cast: one target MemberType, a list of source MemberType objects changed by add and
 * remove, and the SQLSpecificRoutine used as the cast function. MemberTypeGen reads casts through
 * getSourceToCast and getTargetToCast.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.MemberType;
import com.ibm.ebaf.schemas.RDBSchema.SQLSpecificRoutine;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface SQLCastGen extends RefObjectExtn {
	public MemberType getTargetMemberType();

	public void setTargetMemberType(MemberType newMemberType);
	public MemberType[] listSourceMemberType();

	public void addSourceMemberType(MemberType newInstance);

	public void removeSourceMemberType(MemberType oldInstance);

	public SQLSpecificRoutine getCastFunction();

	public void setCastFunction(SQLSpecificRoutine castFunction);
}
