/*
 * Declares a relational constraint. It holds a name, a Definer, body text, a check time string,
 * and an int type code. It also links to a primary key SQLReference and a ReferenceByKey, and
 * lists the Column members it covers. Its Schema and Table can be read, but this interface
 * declares no setters for them.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Column;
import com.ibm.ebaf.schemas.RDBSchema.Definer;
import com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey;
import com.ibm.ebaf.schemas.RDBSchema.SQLReference;
import com.ibm.ebaf.schemas.RDBSchema.Schema;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface RDBConstraintGen extends RefObjectExtn {
	public Schema getSchema();

	public Table getTable();

	public String getName();

	public void setName(String name);
	public Definer getDefiner();

	public void setDefiner(Definer newDefiner);
	public String getBody();

	public void setBody(String body);
	public String getCheckTime();

	public void setCheckTime(String checkTime);
	public int getType();

	public void setType(int newType);
	public SQLReference getPrimaryKey();

	public void setPrimaryKey(SQLReference primaryKey);
	public ReferenceByKey getReferenceByKey();

	public void setReferenceByKey(ReferenceByKey referenceByKey);
	/**
	 * Members can be added and removed only by instance. Unlike GroupingSpecificationGen and
	 * NamedGroupGen, this interface declares no index-based add or remove.
	 */
	public Column[] listMembers();

	public void addMembers(Column newInstance);

	public void removeMembers(Column oldInstance);
}
