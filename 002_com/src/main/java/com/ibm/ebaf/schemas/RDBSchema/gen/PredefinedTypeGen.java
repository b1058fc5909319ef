/*
 * Extends MemberType with what a built-in type adds: an int type code, a domain string, a
 * unique-instance flag, a rendered string, and an SQLPrimitives container that has no setter.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.MemberType;
import com.ibm.ebaf.schemas.RDBSchema.SQLPrimitives;

public interface PredefinedTypeGen extends MemberType {
	public int getTypeEnum();

	public void setTypeEnum(int newTypeEnum);
	public String getDomain();

	public void setDomain(String domainString);
	public SQLPrimitives getContainer();

	public boolean isRequiredUniqueInstance();

	public void setRequiredUniqueInstance(boolean requiredUniqueInstance);
	public String getRenderedString();

	public void setRenderedString(String value);
}
