/*
 * Handles a restriction under simpleContent. It adds facet and simpleType child handlers, refuses
 * model-group children and writes facets into the target spec. It marks the derivation as
 * RESTRICTION before the shared start processing, and it attaches a new DatatypeSpec to the spec
 * before a nested simpleType handler runs.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.ForbiddenDescendant;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.DerivationCategory;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.FacetCategory;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.ContentTypeCompatibleWithBasetype_Checker;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SimpleContentRestriction_ElementHandler extends SimpleContentChildren_ElementHandler {
	public static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	SimpleContentRestriction_ElementHandler(ComplexTypeSpec complexTypeWhereToAddInfo, boolean mixedAttValue) {
		super(complexTypeWhereToAddInfo, mixedAttValue);
	}

	protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler newElemHandler)
		throws SAXException {
		SchemaComponent schemaCpt = newElemHandler.getSchemaComponent();
		if(schemaCpt == null)
			return;
		// Facets are handled here instead of in the base class, with the content-type
		// compatibility check turned off during the update. The previous enabled state is restored
		// in finally.
		if(schemaCpt instanceof Facet){
			CheckerManagerImpl manager = CheckerManagerImpl.getInstance();
			boolean enable = manager.isCheckTypeEnable(ContentTypeCompatibleWithBasetype_Checker.ID);
			manager.enableCheckType(ContentTypeCompatibleWithBasetype_Checker.ID, false);
			try{
				Facet facet = (Facet)schemaCpt;
				String[] values = facet.getValuesAsString();
				// A facet with no values is ignored.
				if(values != null && values.length > 0)
					Util.setFacet(complexTypeWhereToAddInfo, facet, this);
			}finally{
				CheckerManagerImpl.getInstance().enableCheckType(ContentTypeCompatibleWithBasetype_Checker.ID, enable);
			}
		}
		else{
			super.beforeChangingCurrentTopElementElementHandler(newElemHandler);
		}
	}

	protected SchemaComponent_ElementHandler getTopElementElementHandler(
		String uri,
		String localName,
		String qName,
		Attributes atts) {
		// The base class is tried first; only when it returns no handler are facets and forbidden
		// children considered.
		SchemaComponent_ElementHandler parser = super.getTopElementElementHandler(uri, localName, qName, atts);
		if(parser == null){
			if(!com.ibm.sketch.parser.Util.isSchemaNS(uri))
				return null;
			// Every recognised facet tag shares the single handler stored under the internal key
			// "FACET", and a literal "FACET" tag is refused, so that key cannot be reached
			// directly.
			if(SchemaTags.getFacetType(localName) != FacetCategory.UNKNOWN)
				return (Facet_ElementHandler)tagName_DocHandler.get("FACET");
			else if(localName.equals("FACET"))
				return null;
			// Model groups may not appear under a simpleContent restriction, so they are reported
			// and get no handler.
			if(localName.equals("all")
				|| localName.equals("choice")
			    || localName.equals("sequence")
			    || localName.equals("group")
			    ){
				ForbiddenDescendant error = new ForbiddenDescendant(qName, "restriction", "simpleContent");
				errHandler.error(new SketchSAXParseException(null, locator, error, getPath(), getPreviousCurrentNode()));
				return null;
			}
			return (SchemaComponent_ElementHandler)tagName_DocHandler.get(localName);
		}
		else if(parser instanceof DatatypeSpec_ElementHandler){
			/*  ajoute un dataTypeSpec a restreindre
			    Ce code est place ici car il doit etre joue avant d'appeler le gestionnaire d'evenement de
			    l'element simpleType.
			 */
			DatatypeSpec spec = factory.createDatatypeSpec();
			// The spec is attached with the checker cost limit at -1, and the limit is restored in
			// finally.
			CheckerManagerImpl manager = CheckerManagerImpl.getInstance();
			int max = manager.getMaxCost();
			manager.setMaxCost(-1);
			try{
				complexTypeWhereToAddInfo.setDatatypeSpecToRestrict(spec);
			}finally{
				manager.setMaxCost(max);
			}
			((DatatypeSpec_ElementHandler)parser).setDatatypeSpecWhereToAddInfo(spec);
		}
		return parser;
	}

	protected void initElementHandlers() {
		// Facet and simpleType handlers are registered together with the base handlers only on the
		// first call; later calls just reconfigure the stored ones.
		if(tagName_DocHandler.size()<=0){
			super.initElementHandlers();
			configureAndStore("FACET", new Facet_ElementHandler());
			configureAndStore("simpleType", new DatatypeSpec_ElementHandler());
		}
		else{
			configureAll();
		}
	}

	protected void mainStartElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		// Set before calling super so that the base-content check can accept a mixed, emptiable
		// base and require a simpleType instead.
		complexTypeWhereToAddInfo.setDerivationType(DerivationCategory.RESTRICTION);
		super.mainStartElement(uri, localName, qName, atts);
	}
}
