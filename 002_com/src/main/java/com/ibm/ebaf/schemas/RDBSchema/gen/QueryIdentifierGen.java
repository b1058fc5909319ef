/*
 * Declares a named query identifier that can reference a View, a Table and an Alias. Each has its
 * own setter, so nothing in the interface stops more than one from being set at once.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Alias;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.ebaf.schemas.RDBSchema.View;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface QueryIdentifierGen extends RefObjectExtn {
	public String getName();

	public void setName(String name);
	public View getView();

	public void setView(View newInstance);

	public Table getTable();

	public void setTable(Table newInstance);

	public Alias getAlias();

	public void setAlias(Alias alias);
}
