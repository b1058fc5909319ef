/*
 * Int codes for every kind of schema component, both top-level and local, so that one int can tell
 * any component's kind.
 */
package com.ibm.xml.ecm.schema.gen;

public interface SchemaComponentCategoryGen {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 /**
	  * Codes 1 to 7 repeat TopComponentCategoryGen name for name and value for value. No constant
	  * here uses 0.
	  */
	 static final int DATATYPEDEF=1;
	 static final int COMPLEXTYPEDEF=2;
	 static final int ELEMENTDECL=3;
	 static final int ATTRIBUTEGROUPDEF=4;
	 static final int MODELGROUPDEF=5;
	 static final int GLOBALATTRIBUTEDECL=6;
	 static final int NOTATIONDECL=7;
	 /**
	  * Local component kinds start at 100 and run without gaps up to 128, so the values 8 to 99
	  * are unused. ELEMENTDECL and WILDCARD differ from ParticleCategoryGen's values for the same
	  * names.
	  */
	 static final int DATATYPESPEC=100;
	 static final int COMPLEXTYPESPEC=101;
	 static final int EMPTYCONTENTMODEL=102;
	 static final int UNCONSTRAINEDCONTENTMODEL=103;
	 static final int CONTENTMODELWITHELEMENT=104;
	 static final int ALLGROUP=105;
	 static final int RICHGROUP=106;
	 static final int PARTICLEWILDCARD=107;
	 static final int LOCALELEMENTDECL=108;
	 static final int FACET=109;
	 static final int DATATYPEREF=110;
	 static final int COMPLEXTYPEREF=111;
	 static final int ELEMENTREF=112;
	 static final int MODELGROUPREF=113;
	 static final int ATTRIBUTEGROUPREF=114;
	 static final int LOCALATTRIBUTEDECL=115;
	 static final int ATTRIBUTEWILDCARD=116;
	 static final int ATTRIBUTESSPEC=117;
	 static final int ANNOTATION=118;
	 static final int ATTRIBUTEREF=119;
	 static final int UNIQUE=120;
	 static final int KEY=121;
	 static final int KEYREF=122;
	 static final int WILDCARD=123;
	 static final int APPINFO=124;
	 static final int DOCUMENTATION=125;
	 static final int XPATHCONTAINER=126;
	 static final int TYPEREF=127;
	 /**
	  * NotationRef is the only constant here written in mixed case, so it must be referred to
	  * exactly as it stands.
	  */
	 static final int NotationRef=128;

}
