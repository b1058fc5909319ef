/*
 * Declares a grouping specification that pairs a raw group-by string with an ordered list of
 * Column objects. The list is read as an array and changed through add and remove calls, each of
 * which also has an index-based form.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Column;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface GroupingSpecificationGen extends RefObjectExtn {
	public String getGroupByString();

	public void setGroupByString(String groupByString);
	public Column[] listColumns();

	public void addColumns(Column newInstance);

	public void addColumns(Column newInstance, int oldInstanceSetIndex,
		boolean tolerant);

	public void removeColumns(Column oldInstance);

	public void removeColumns(int index);
}
