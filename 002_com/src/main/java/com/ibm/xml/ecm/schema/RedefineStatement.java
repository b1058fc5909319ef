package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.RedefineStatementGen;

public interface RedefineStatement extends RedefineStatementGen {

	public static final java.lang.String copyright = "Licensed Materials - Property of Example Co. "
			+"(C) Copyright Example Co. 2000, 2001, 2002 "
			+"   All Rights Reserved."
			+" US Government Users Restricted Rights - Use, duplication or disclosure"
			+" restricted by GSA ADP Schedule Contract with Example Co.";
}
