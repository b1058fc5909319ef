/*
 * Declares a member type with a name, an external name and a default value string. It also has
 * read-only links: the Field array from listTypeFor, and two SQLCast objects from getSourceToCast
 * and getTargetToCast, neither of which has a setter here.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Field;
import com.ibm.ebaf.schemas.RDBSchema.SQLCast;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface MemberTypeGen extends RefObjectExtn {
	public String getName();

	public void setName(String name);
	public String getExternalName();

	public void setExternalName(String externalName);
	public String getDefault();

	public void setDefault(String defaultValue);
	public Field[] listTypeFor();
	public SQLCast getSourceToCast();

	public SQLCast getTargetToCast();
}
