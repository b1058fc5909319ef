package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.NotationDeclGen;

/**
 * Adds nothing to NotationDeclGen beyond the notice constant.
 */
public interface NotationDecl extends NotationDeclGen {
	
	public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
