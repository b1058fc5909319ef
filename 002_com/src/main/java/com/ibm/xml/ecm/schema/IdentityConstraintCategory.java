package com.ibm.xml.ecm.schema;

public interface IdentityConstraintCategory
	extends com.ibm.xml.ecm.schema.gen.IdentityConstraintCategoryGen
{

	public static final String copyright = "Licensed Materials - Property of Sample Systems (C) Copyright Sample Systems 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

}
