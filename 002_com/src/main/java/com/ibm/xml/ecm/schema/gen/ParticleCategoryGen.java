/*
 * Names the five kinds a particle can be, as int codes 0 to 4.
 */
package com.ibm.xml.ecm.schema.gen;

public interface ParticleCategoryGen {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 static final int GROUP=0;
	 static final int ELEMENTREF=1;
	 /**
	  * ELEMENTDECL is 2 here but 3 in SchemaComponentCategoryGen, so codes from the two sets must
	  * not be mixed.
	  */
	 static final int ELEMENTDECL=2;
	 static final int MODELGROUPREF=3;
	 static final int WILDCARD=4;

}
