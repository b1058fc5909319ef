/*
 * Handles a restriction element inside a simpleType. mainStartElement marks the shared
 * DatatypeSpec as a restriction and records the base type when a base attribute is present.
 * getTopElementElementHandler then screens each child: it reports a nested simpleType when base
 * was given, and any particle or attribute child, before passing the rest to the inherited lookup.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.AttrsIncompatibleWithContentException;
import com.ibm.sketch.parser.ForbiddenDescendant;
import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.DerivationCategory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DatatypeSpecRestriction_ElementHandler extends SimpleInheritanceDatatypeSpec_ElementHandler {
	public static final String copyright = "Licensed Materials - Property of Example Vendor "
	+ "(C) Copyright Example Vendor Corp. 2000, 2001, 2002 "
	+ "   All Rights Reserved. US Government Users Restricted Rights - Use, "
	+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	/**
	 * Set on every start element in both branches, so a reused handler never carries the previous
	 * base into the next restriction.
	 */
	private boolean baseAttributeSpecified = false;
	/**
	 * <p>
	 * Initializes the ElementHandler for handling a restriction of a simple type.
	 * @param dataTypeSpec the DatatypeSpec where to add the children information</p>
	 */
	DatatypeSpecRestriction_ElementHandler(DatatypeSpec dataTypeSpec) {
		super(dataTypeSpec);
	}


	protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName, String rawName, Attributes atts) {
		if (com.ibm.sketch.parser.Util.isSchemaNS(uri) == false) {
			return null;
		}
		// A simpleType child is not allowed when the base attribute is given
		if (localName.equals("simpleType") && baseAttributeSpecified) {
			// The child's prefix is reused so the message names the restriction with the same
			// prefix; for example, xs:simpleType gives xs:restriction.
			NameWithPrefix qualifiedName = NameWithPrefix.toNameWithPrefix(rawName);
			String prefix = qualifiedName.getPrefix();
			AttrsIncompatibleWithContentException attrsIncompatibleWithContentException =
				new AttrsIncompatibleWithContentException(
					(new NameWithPrefix(prefix, "restriction")).toString(), "base", rawName);
			errHandler.error(
				new SketchSAXParseException(
					null,
					locator,
					attrsIncompatibleWithContentException,
					getPath(),
					getCurrentNode()));
			return null;
		}
		else if (
			localName.equals("attribute")
				|| localName.equals("attributeGroup")
				|| localName.equals("attribute")
				|| localName.equals("anyAttribute")
				|| localName.equals("all")
				|| localName.equals("choice")
				|| localName.equals("sequence")
				|| localName.equals("group")) {
			// Error. A restriction inside a simpleType must not have
			// particles or attributes as children
			ForbiddenDescendant forbiddenDescendantError = new ForbiddenDescendant(rawName, "restriction", "simpleType");
			errHandler.error(
				new SketchSAXParseException(null, locator, forbiddenDescendantError, getPath(), getPreviousCurrentNode()));
			return null;
		}
		else {
			// Remaining schema-namespace children go to the inherited lookup, including a
			// simpleType child when no base was given.
			return super.getTopElementElementHandler(uri, localName, rawName, atts);
		}
	}


	/**
	 * <p>
	 * Reads the base attribute and sets up the restriction derivation.</p>
	 *
	 */
	protected void mainStartElement(String uri, String localName, String rawName, Attributes atts) throws org.xml.sax.SAXException {
		// The local component is the DatatypeSpec given at construction, which this handler fills
		// in place.
		initElementHandlers();
		setLocalComponent(datatypeSpecWhereToAddInfo);

		
		String base = atts.getValue("base");
		if (base != null) {
			allowSimpleTypeAsChild=false;
			baseAttributeSpecified = true;
			// 0 marks a restriction derivation
			datatypeSpecWhereToAddInfo.setDerivationType(DerivationCategory.RESTRICTION);
			Util.addUsedtype(datatypeSpecWhereToAddInfo, base, schema, factory);
		} else {
			// Without base, the base type must come from an anonymous simpleType child, so that
			// child is allowed and no derivation type is set here.
			allowSimpleTypeAsChild=true;
			baseAttributeSpecified = false;
		}
	}
}
