/*
 * Extends NamedGroup with three read-only links, to a Table, an RDBConstraint and a
 * ReferenceByKey; it declares no setter for any of them.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.NamedGroup;
import com.ibm.ebaf.schemas.RDBSchema.RDBConstraint;
import com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey;
import com.ibm.ebaf.schemas.RDBSchema.Table;

public interface SQLReferenceGen extends NamedGroup {
	public Table getTable();

	public RDBConstraint getConstraint();

	public ReferenceByKey getReferenceByKey();

}
