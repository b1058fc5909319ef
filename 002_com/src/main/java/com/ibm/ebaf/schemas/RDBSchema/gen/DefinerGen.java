/*
 * Declares the generated contract for a definer as a RefObjectExtn with a settable name and
 * read-only arrays of its methods, structured types, members, tables and constraints. No add or
 * remove methods are declared, so these arrays cannot be changed through this interface.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Member;
import com.ibm.ebaf.schemas.RDBSchema.Method;
import com.ibm.ebaf.schemas.RDBSchema.RDBConstraint;
import com.ibm.ebaf.schemas.RDBSchema.StructuredType;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface DefinerGen
    extends RefObjectExtn {
 


	public String getName();
	public Method[] listMethod();
	public StructuredType[] listStructuredType();
	public Member[] listMember();
	public Table[] listTable();
	public RDBConstraint[] listConstraint();
	public void setName(String a_Name);
}
