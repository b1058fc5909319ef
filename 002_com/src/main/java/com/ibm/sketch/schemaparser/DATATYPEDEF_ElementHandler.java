package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.NameAttributeRequiredForTopComponent;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeSpec;

import java.util.Arrays;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * <p>
 * Handles global simpleType elements, creating a DatatypeDef and
 * forwarding the content to a DatatypeSpec_ElementHandler.</p>
 */
public class DATATYPEDEF_ElementHandler extends TOPCOMPONENT_ElementHandlerImpl {
	public static final String copyright = "Licensed Materials - Property of Example Vendor "
	+ "(C) Copyright Example Vendor Corp. 2000, 2001, 2002 "
	+ "   All Rights Reserved. US Government Users Restricted Rights - Use, "
	+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	
	/**
	 * <p>
	 * Utility instance that handles the content of the simpleType element.</p>
	 */
	protected DatatypeSpec_ElementHandler datatypeSpec_EH;


	/**
	 * <p>
	 * Default constructor.</p>
	 */
	public DATATYPEDEF_ElementHandler() {
		super();
	}


	/**
	 * <p>
	 * This constructor configures the document that will be used to create
	 * the instances of Element with the document provided by constructor.</p>
	 *
	 * @param document
	 *            org.w3c.dom.Document
	 */
	DATATYPEDEF_ElementHandler(Document document) {
		super(document);
	}


	/**
	 * <p>
	 * This constructor configures the document that will be used to create
	 * the instances of Element with the document provided by constructor.</p>
	 *
	 * @param document
	 *            org.w3c.dom.Document
	 */
	DATATYPEDEF_ElementHandler(Document document, boolean strict) {
		super(document, strict);
	}


	/**
	 * Annotations and other child results are handled entirely by the simpleType content handler.
	 */
	protected void beforeChangingCurrentTopElementElementHandler(
			SchemaComponent_ElementHandler sceh_Handler)
			throws org.xml.sax.SAXException {
		datatypeSpec_EH.beforeChangingCurrentTopElementElementHandler(sceh_Handler);
	}


	/**
	 * The superclass result is discarded. The handler returned always comes from datatypeSpec_EH.
	 */
	protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName, String rawName, Attributes atts) {
		super.getTopElementElementHandler(uri, localName, rawName, atts);
		return datatypeSpec_EH.getTopElementElementHandler(uri, localName, rawName, atts);
	}


	/**
	 * The first call creates the content handler. Later calls reuse it and retarget it to the new
	 * DatatypeSpec.
	 */
	protected void initElementHandlers(DatatypeSpec aDatatypeSpec) {
		if (tagName_DocHandler.size() <= 0) {
			datatypeSpec_EH = new DatatypeSpec_ElementHandler(aDatatypeSpec);
			configureAndStore("simpleType", datatypeSpec_EH);
		}
		else {
			datatypeSpec_EH.setDatatypeSpecWhereToAddInfo(aDatatypeSpec);
			configureAll();
		}
	}
	
	
	/**
	 * <p>
	 * Application's entry point; does nothing.</p>
	 *
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(String[] args) throws Exception {
	}


	/**
	 * Forwards the SAX characters event to the superclass and to the
	 * simpleType handler.
	 */
	protected void mainCharacters(char chars[], int start, int length) throws org.xml.sax.SAXException {
		super.mainCharacters(chars, start, length);
		datatypeSpec_EH.mainCharacters(chars, start, length);
	}


	/**
	 * Forwards the SAX endElement event to the superclass and to the
	 * simpleType handler.
	 */
	protected void mainEndElement(String uri, String localName, String rawName) throws org.xml.sax.SAXException {
		super.mainEndElement(uri, localName, rawName);
		datatypeSpec_EH.mainEndElement(uri, localName, rawName);
	}


	/**
	 * Forwards the SAX ignorableWhitespace event to the superclass and to
	 * the simpleType handler.
	 */
	protected void mainIgnorableWhitespace(char chars[], int start, int length) throws org.xml.sax.SAXException {
		super.mainIgnorableWhitespace(chars, start, length);
		datatypeSpec_EH.mainIgnorableWhitespace(chars, start, length);
	}


	/**
	 * Forwards the SAX processingInstruction event to the superclass and
	 * to the simpleType handler.
	 */
	protected void mainProcessingInstruction(String target, String data) throws org.xml.sax.SAXException {
		super.mainProcessingInstruction(target, data);
		datatypeSpec_EH.mainProcessingInstruction(target, data);
	}


	/**
	 * The DatatypeDef is registered and its DatatypeSpec attached before initElementHandlers, so
	 * the content handler fills this new spec. A missing name is reported, but the component is
	 * still added.
	 */
	protected void mainStartElement(String uri, String localName, String rawName, Attributes atts) throws org.xml.sax.SAXException {
		super.mainStartElement(uri, localName, rawName, atts);
		DatatypeDef aDatatypeDef = factory.createDatatypeDef();
		setTopComponent(aDatatypeDef);
		DatatypeSpec aDatatypeSpec = factory.createDatatypeSpec();
		aDatatypeDef.setDatatypeSpec(aDatatypeSpec);
		initElementHandlers(aDatatypeSpec);

		String name = atts.getValue("name");
		String id = atts.getValue("id");
		String aFinal = atts.getValue("final");
		String abstractValue = atts.getValue("abstract");
		String block = atts.getValue("block");

		// The following fragment verifies if the attribute is specified.
		if (name != null) {
			aDatatypeDef.setNCName(name);
		}
		else {
			// A global simpleType requires the name attribute
			NameAttributeRequiredForTopComponent nameAttrReqForTopComponent = new NameAttributeRequiredForTopComponent(rawName);
			errHandler.error(new SketchSAXParseException(null, locator, nameAttrReqForTopComponent, getPath(), getCurrentNode()));
		}
		addTopComponent(aDatatypeDef);

		if (id != null) {
			aDatatypeDef.setID(id);
		}
		// When abstract is present, any value other than "true" explicitly sets it to false.
		if (abstractValue != null) {
			boolean abstractBoolean = false;
			if (abstractValue.equals("true")) {
				abstractBoolean = true;
			}
			aDatatypeDef.setAbstract(abstractBoolean);
		}
		if (aFinal != null) {
			// "#all", ignoring surrounding whitespace, marks every derivation final. Otherwise
			// each whitespace-separated token is added; for example, "list union" adds two
			// entries. An empty value adds nothing.
			if (aFinal.trim().equals("#all") == false) {
				StringTokenizer tokenizer = new StringTokenizer(aFinal);
				while (tokenizer.hasMoreTokens()) {
					String aDerivationMethod = tokenizer.nextToken();
					aDatatypeDef.addFinal(aDerivationMethod);
				}
			}
			else {
				aDatatypeDef.allFinal();
			}
		}
		// Data types must not have block attribute.

		// Filter attributes
		AttributesImpl newAtts = new AttributesImpl();
		// Arrays.binarySearch needs this array sorted, so new names must keep alphabetical order.
		// Attributes not listed here, such as final, are passed on.
		String nameAtts[] = {"abstract", "block", "id","name"};
		for (int i = 0; i < atts.getLength(); i++) {
			String localAttrName = atts.getLocalName(i);
			if (Arrays.binarySearch(nameAtts, localAttrName) < 0) {
				// Forwarded attributes lose their namespace URI and prefix; the local name is used
				// as both names.
				newAtts.addAttribute("", localAttrName, localAttrName, "CDATA", atts.getValue(i));
			}
		}
		// standard startElement
		datatypeSpec_EH.mainStartElement(uri, localName, rawName, newAtts);
	}
}
