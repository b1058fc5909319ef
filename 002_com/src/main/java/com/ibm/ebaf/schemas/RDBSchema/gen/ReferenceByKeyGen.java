/*
 * Extends NamedGroup with two boolean flags, targetRequired and deleteTarget, a settable
 * SQLReference target, and an RDBConstraint with no setter. SQLReferenceGen declares a matching
 * getReferenceByKey.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.NamedGroup;
import com.ibm.ebaf.schemas.RDBSchema.RDBConstraint;
import com.ibm.ebaf.schemas.RDBSchema.SQLReference;

public interface ReferenceByKeyGen extends NamedGroup {
	public boolean isTargetRequired();

	public void setTargetRequired(boolean targetRequired);
	public boolean isDeleteTarget();

	public void setDeleteTarget(boolean deleteTarget);
	public RDBConstraint getConstraint();

	public SQLReference getTarget();

	public void setTarget(SQLReference target);
}
