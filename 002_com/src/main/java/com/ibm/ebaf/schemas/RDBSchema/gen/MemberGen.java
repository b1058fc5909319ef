/*
 * Extends Field with what a member adds: a settable Definer, its Schema (no setter), a default
 * value string, a nullability flag, and the NamedGroup array returned by listGroup.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Definer;
import com.ibm.ebaf.schemas.RDBSchema.Field;
import com.ibm.ebaf.schemas.RDBSchema.NamedGroup;
import com.ibm.ebaf.schemas.RDBSchema.Schema;

public interface MemberGen extends Field {
	public Definer getDefiner();

	public void setDefiner(Definer newDefiner);
	public Schema getSchema();

	public String getDefault();

	public void setDefault(String defaultString);
	public boolean isAllowNull();

	public void setAllowNull(boolean allowNull);
	public NamedGroup[] listGroup();
}
