/*
 * Makes the captured annotation content a documentation component; all element and text handling
 * is inherited from DocInfo_ElementHandler.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.xml.ecm.schema.Info;

public class Documentation_ElementHandler extends DocInfo_ElementHandler {
    public static final String copyright = "Licensed Materials - "
	+ "Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 "
	+ "   All Rights Reserved. US Government Users Restricted Rights - Use"
	+ ", duplication or disclosure restricted by GSA ADP Schedule"
	+ " Contract with IBM Corp.";


    Documentation_ElementHandler() {
	super();
    }


    protected Info createInfo() {
	return factory.createDocumentation();
    }
}
