/*
 * Handles a union element inside a simple type. On start it marks the target DatatypeSpec as
 * union-derived and runs a duplicate-member checker over the memberTypes attribute. It then adds
 * one DatatypeRef per whitespace-separated token as a used type. Each nested simpleType child gets
 * a fresh DatatypeSpec, added as a used type before that child's handler is pointed at it, and an
 * annotation child supplies the annotation if none is set yet. The target spec comes from the
 * constructor or the setter and must be in place before mainStartElement, which writes into it and
 * makes it the local component.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AnonymousTypeNotAcceptedAsBasetypeException;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.DerivationCategory;
import com.ibm.xml.ecm.schema.MultipleInheritanceForbiddenException;
import com.ibm.xml.ecm.schema.gen.SchemaComponentGen;
import com.ibm.xml.ecm.schema.impl.DatatypeSpecImpl;
import com.ibm.xml.ecm.schema.impl.MultiplyDefinedMembersInUnion_Checker;

import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DatatypeSpecUnion_ElementHandler extends LocalComponent_ElementHandler {
    public static final String copyright = "Licensed Materials - "
	+ "Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 "
	+ "   All Rights Reserved. US Government Users Restricted Rights - Use"
	+ ", duplication or disclosure restricted by GSA ADP Schedule"
	+ " Contract with IBM Corp.";

    /**
     * Spec that this union writes into; the parent simpleType handler reuses this handler and
     * resets the target through the setter for each new simple type.
     */
    protected DatatypeSpec datatypeSpecWhereToAddInfo;

    DatatypeSpecUnion_ElementHandler(DatatypeSpec datatypeSpecWhereToAddInfo) {
	super();
	this.datatypeSpecWhereToAddInfo = datatypeSpecWhereToAddInfo;
    }

    protected void beforeChangingCurrentTopElementElementHandler(
	SchemaComponent_ElementHandler elementHandler) throws SAXException {
	SchemaComponentGen schemaComponentSG = getLocalComponent();
	if (elementHandler instanceof Annotation_ElementHandler) {
	    Annotation annotation = (Annotation) elementHandler
		.getSchemaComponent();
	    // Only the first non-null annotation is kept; later annotation children are ignored.
	    if (schemaComponentSG.getAnnotation() == null && annotation != null)
		schemaComponentSG.setAnnotation(annotation);
	} else if (elementHandler instanceof DatatypeSpec_ElementHandler) {
	    DatatypeSpec unionUsedDatatypeSpec = (DatatypeSpec) elementHandler
		.getSchemaComponent();

	    // Runs once a nested simpleType child finishes, on the whole union spec rather than on the
	    // member; the cast requires the target to be a DatatypeSpecImpl.
	    com.ibm.sketch.parser.Util
		.runCheckersNeverActivateInInteractiveMode((DatatypeSpecImpl) this.datatypeSpecWhereToAddInfo);
	}
    }

    protected SchemaComponent_ElementHandler getTopElementElementHandler(
	String namespaceURI, String localName, String qName, Attributes attrs) {
	SchemaComponent_ElementHandler res = null;
	// Children outside the schema namespace get a null handler.
	if (com.ibm.sketch.parser.Util.isSchemaNS(namespaceURI)) {
	    if ("simpleType".equals(localName)) {
		res = (SchemaComponent_ElementHandler) tagName_DocHandler
		    .get(localName);
		// each anonymous member type of the union gets its own spec
		DatatypeSpec unionUsedDatatypeSpec = factory
		    .createDatatypeSpec();
		// Both checked exceptions from adding the member are rethrown as RuntimeException, so they
		// end the parse instead of reaching the SAX error handler.
		try {
		    datatypeSpecWhereToAddInfo
			.addUsedtype(unionUsedDatatypeSpec);
		    ((DatatypeSpec_ElementHandler) res)
			.setDatatypeSpecWhereToAddInfo(unionUsedDatatypeSpec);
		} catch (MultipleInheritanceForbiddenException e) {
		    throw new RuntimeException(
			"Implementation Error : " + e.getMessage());
		} catch (AnonymousTypeNotAcceptedAsBasetypeException e) {
		    throw new RuntimeException(
			"Implementation Error : " + e.getMessage());
		}
	    } else {
		res = (SchemaComponent_ElementHandler) tagName_DocHandler
		    .get(localName);
	    }
	}
	return res;
    }

    protected void initElementHandlers() {
	// Child handlers are created and stored on the first start only; later starts reconfigure the
	// stored ones.
	if (this.tagName_DocHandler.size() <= 0) {
	    configureAndStore("annotation", new Annotation_ElementHandler());
	    configureAndStore("simpleType", new DatatypeSpec_ElementHandler());
	} else
	    configureAll();
    }

    protected void mainStartElement(String namespaceURI, String localName,
	String qName, Attributes attrs) throws SAXException {
	initElementHandlers();
	// Making the target the local component is what lets the annotation step attach to it.
	setLocalComponent(this.datatypeSpecWhereToAddInfo);
	String memberTypes = attrs.getValue("memberTypes");
	try {
	    // 4: union derivation
	    datatypeSpecWhereToAddInfo
		.setDerivationType(DerivationCategory.UNION);
	    // For memberTypes="xs:int xs:string" the checker runs first over the raw string; then two
	    // tokens are each preprocessed against the schema, wrapped in a DatatypeRef, added as a
	    // used type and checked.
	    if (memberTypes != null) {
		MultiplyDefinedMembersInUnion_Checker mdmuChecker = new MultiplyDefinedMembersInUnion_Checker(
		    datatypeSpecWhereToAddInfo, memberTypes);
		com.ibm.sketch.parser.Util.runChecker(datatypeSpecWhereToAddInfo, mdmuChecker);

		StringTokenizer st = new StringTokenizer(memberTypes);
		while (st.hasMoreTokens()) {
		    String ref = st.nextToken();
		    ref = Util.preProcessReference(schema, ref);
		    DatatypeRef dRef = factory.createDatatypeRef(ref);
		    datatypeSpecWhereToAddInfo.addUsedtype(dRef);
		    Util.checkReference(dRef);
		}
	    }

	} catch (MultipleInheritanceForbiddenException e) {
	    throw new RuntimeException("Implementation Error : " + e);
	}
    }

    public void setDatatypeSpecWhereToAddInfo(
	DatatypeSpec datatypeSpecWhereToAddInfo) {
	this.datatypeSpecWhereToAddInfo = datatypeSpecWhereToAddInfo;
    }
}
