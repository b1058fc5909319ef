/*
 * Declares a schema method: a name and external name, a MemberType, a Definer, a body string and
 * an ordered SQLParameter list. Its Schema can be read but not set through this interface.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Definer;
import com.ibm.ebaf.schemas.RDBSchema.MemberType;
import com.ibm.ebaf.schemas.RDBSchema.SQLParameter;
import com.ibm.ebaf.schemas.RDBSchema.Schema;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface MethodGen extends RefObjectExtn {
	public Schema getSchema();

	public String getName();

	public void setName(String name);
	public String getExternalName();

	public void setExternalName(String externalName);
	public MemberType getMemberType();

	public void setMemberType(MemberType newMemberType);
	public Definer getDefiner();

	public void setDefiner(Definer newDefiner);
	public String getBody();

	public void setBody(String body);
	public SQLParameter[] listParameters();

	public void addParameters(SQLParameter newInstance);

	/**
	 * Besides the parameter, this overload takes a position and a tolerant flag; both are plain
	 * values, so the signature sets no range on the index.
	 */
	public void addParameters(SQLParameter newInstance, int oldInstanceSetIndex,
		boolean tolerant);

	public void removeParameters(SQLParameter oldInstance);

	public void removeParameters(int index);
}
