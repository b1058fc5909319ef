/*
 * Int codes 1 to 7 for the kinds of top-level schema component; no code is 0. The same names and
 * values open SchemaComponentCategoryGen, so a top component's code means the same in either set.
 */
package com.ibm.xml.ecm.schema.gen;

public interface TopComponentCategoryGen {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 static final int DATATYPEDEF=1;
	 static final int COMPLEXTYPEDEF=2;
	 static final int ELEMENTDECL=3;
	 static final int ATTRIBUTEGROUPDEF=4;
	 static final int MODELGROUPDEF=5;
	 static final int GLOBALATTRIBUTEDECL=6;
	 static final int NOTATIONDECL=7;

}
