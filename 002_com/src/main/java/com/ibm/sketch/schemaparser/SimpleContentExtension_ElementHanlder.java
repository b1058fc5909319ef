/*
 * Handles an extension under simpleContent by marking the target spec's derivation as EXTENSION
 * and then running the shared start-element processing.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.DerivationCategory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SimpleContentExtension_ElementHanlder extends SimpleContentChildren_ElementHandler {
	public static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	SimpleContentExtension_ElementHanlder(ComplexTypeSpec complexTypeWhereToAddInfo, boolean mixedAttValue) {
		super(complexTypeWhereToAddInfo, mixedAttValue);
	}

	protected void mainStartElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		// Set before calling super because the base-content check there reads the derivation type;
		// under EXTENSION a base with complex content is always reported.
		complexTypeWhereToAddInfo.setDerivationType(DerivationCategory.EXTENSION);
		super.mainStartElement(uri, localName, qName, atts);
	}

}
