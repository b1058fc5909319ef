/*
 * Declares a select: a TableExpression, an ordered SelectMember list changed by add and remove, an
 * int select kind, and the raw select string. SelectKindGen declares ALL as 1 and DISTINCT as 2 as
 * int codes.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.SelectMember;
import com.ibm.ebaf.schemas.RDBSchema.TableExpression;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface SelectGen extends RefObjectExtn {
	public TableExpression getTableExpression();

	public void setTableExpression(TableExpression newTableExpression);
	public SelectMember[] listMembers();

	public void addMembers(SelectMember newInstance);

	public void removeMembers(SelectMember oldInstance);

	public int getSelectKind();

	public void setSelectKind(int newSelectKind);
	public String getSelectString();

	public void setSelectString(String selectString);
}
