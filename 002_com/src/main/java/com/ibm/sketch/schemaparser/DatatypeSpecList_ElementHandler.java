package com.ibm.sketch.schemaparser;

import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.DerivationCategory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles a list derivation inside a simpleType. Only an annotation child is registered here.
 */
public class DatatypeSpecList_ElementHandler extends SimpleInheritanceDatatypeSpec_ElementHandler {
	public static final String copyright = "Licensed Materials - Property of Example Vendor "
	+ "(C) Copyright Example Vendor Corp. 2000, 2001, 2002 "
	+ "   All Rights Reserved. US Government Users Restricted Rights - Use, "
	+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	/**
	 * <p>
	 * Initializes the ElementHandler for handling a list type.
	 * @param dataTypeSpec the DatatypeSpec where to add the children information</p>
	 */
	DatatypeSpecList_ElementHandler(DatatypeSpec dataTypeSpec) {
		super(dataTypeSpec);
	}


	/**
	 * <p>
	 * Prepares a new instance with the support that it needs.</p>
	 *
	 */
	protected void initElementHandlers() {
		if (tagName_DocHandler.size() <= 0) {
			configureAndStore("annotation", new Annotation_ElementHandler());
		}
		else {
			configureAll();
		}
	}


	protected void mainStartElement(String uri, String localName, String rawName, Attributes atts) throws org.xml.sax.SAXException {
		// The local component is set before the child handlers are configured.
		setLocalComponent(datatypeSpecWhereToAddInfo);
		initElementHandlers();
		
		String itemType = atts.getValue("itemType");

			// 2 marks a list derivation
			datatypeSpecWhereToAddInfo.setDerivationType(DerivationCategory.LIST);
		// Without itemType the item type is given by an anonymous simpleType child
		if (itemType != null) {
			// With itemType present, a simpleType child is disallowed, because the item type is
			// already given.
			Util.addUsedtype(datatypeSpecWhereToAddInfo, itemType, schema, factory);
			allowSimpleTypeAsChild = false;
		} else {
			allowSimpleTypeAsChild = true;
		}
	}
}
