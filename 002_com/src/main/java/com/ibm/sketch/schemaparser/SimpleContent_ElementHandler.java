/*
 * Handles simpleContent by binding the target ComplexTypeSpec as the local component and
 * registering annotation, extension and restriction child handlers. The extension and restriction
 * handlers share its spec and parent mixed flag. Only an annotation is attached back to the spec
 * here; the extension and restriction handlers write into the spec they were given.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.gen.SchemaComponentGen;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SimpleContent_ElementHandler extends LocalComponent_ElementHandler {
	public static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";
	protected ComplexTypeSpec complexTypeWhereToAddInfo;
	protected boolean parentMixedAttValue;

	SimpleContent_ElementHandler(ComplexTypeSpec complexTypeWhereToAddInfo, boolean parentMixedAttValue) {
		this.complexTypeWhereToAddInfo = complexTypeWhereToAddInfo;
		this.parentMixedAttValue = parentMixedAttValue;
	}

	protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler newElemHandler)
		throws SAXException {
		SchemaComponentGen schemaCptGen = getLocalComponent();
		// Only the first non-null annotation is kept; components from other children are not
		// attached here.
		if(newElemHandler instanceof Annotation_ElementHandler){
			Annotation anno = (Annotation)newElemHandler.getSchemaComponent();
			if(schemaCptGen.getAnnotation() == null && anno != null){
				schemaCptGen.setAnnotation(anno);
			}
		}
	}

	protected SchemaComponent_ElementHandler getTopElementElementHandler(
		String uri,
		String localName,
		String qName,
		Attributes atts) {
		// Children outside the XML Schema namespace get no handler.
		if(!com.ibm.sketch.parser.Util.isSchemaNS(uri))
			return null;
		return (SchemaComponent_ElementHandler)tagName_DocHandler.get(localName);
	}

	/**
	 * Kept as fields so reused child handlers can be retargeted on later initialisations.
	 */
	private SimpleContentChildren_ElementHandler restriction;
	private SimpleContentChildren_ElementHandler extension;
	protected void initElementHandlers() {
		// On the first call the children are built with the current spec and flag; on later calls
		// they are reconfigured and given the current values, because those values may have
		// changed through the setters.
		if(tagName_DocHandler.size()<=0){
			configureAndStore("annotation", new Annotation_ElementHandler());
			configureAndStore("extension", extension = new SimpleContentExtension_ElementHanlder(complexTypeWhereToAddInfo, parentMixedAttValue));
			configureAndStore("restriction", restriction = new SimpleContentRestriction_ElementHandler(complexTypeWhereToAddInfo, parentMixedAttValue));
		}
		else{
			configureAll();
			extension.setComplexTypeWhereToAddInfo(this.complexTypeWhereToAddInfo);
			extension.setMixed(this.parentMixedAttValue);
			restriction.setComplexTypeWhereToAddInfo(this.complexTypeWhereToAddInfo);
			restriction.setMixed(this.parentMixedAttValue);
		}
	}

	protected void mainStartElement(
			String uri,
			String localName,
			String name,
			Attributes atts) throws SAXException {
			// Bound before initialisation so the annotation step and the child handlers use the
			// current spec.
			setLocalComponent(complexTypeWhereToAddInfo);
				initElementHandlers();
	  }

	/**
	 * Sets the complexTypeWhereToAddInfo.
	 * @param complexTypeWhereToAddInfo The complexTypeWhereToAddInfo to set
	 */
	public void setComplexTypeWhereToAddInfo(ComplexTypeSpec complexTypeWhereToAddInfo) {
		this.complexTypeWhereToAddInfo = complexTypeWhereToAddInfo;
	}

	public void setParentMixedValue(boolean parentMixedAttValue){
		this.parentMixedAttValue = parentMixedAttValue;
	}
}
