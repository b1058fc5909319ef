/*
 * Declares the generated contract for an alias as a RefObjectExtn with a settable name and table,
 * a read-only owning Database and an array of query identifiers.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Database;
import com.ibm.ebaf.schemas.RDBSchema.QueryIdentifier;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface AliasGen
extends RefObjectExtn {
	public Database getDatabase();
	public String getName();
	public void setName(String a_Name);
	public QueryIdentifier[] listIdentifies();
	public Table getIsATable();
	public void setIsATable(Table a_IsATable);
}
