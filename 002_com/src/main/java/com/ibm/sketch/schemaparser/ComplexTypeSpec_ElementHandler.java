package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.gen.ContentModelWithElementsGen;
import com.ibm.xml.ecm.schema.gen.SchemaComponentGen;
import com.ibm.xml.ecm.schema.impl.AttributeWildcardCompatibleWithBasetype_Checker;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.ComplexTypeSpecImpl;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * <p>
 * Prepares to receive SAX events for child elements contained in
 * elements of type complexType whose parent is not an xsd:schema element
 * (a local complexType).</p>
 * 
 */
public class ComplexTypeSpec_ElementHandler extends LocalComponent_ElementHandler {
	public static final String copyright = "Licensed Materials - Property of Example Vendor "
	+ "(C) Copyright Example Vendor Corp. 2000, 2001, 2002 "
	+ "   All Rights Reserved. US Government Users Restricted Rights - Use, "
	+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * <p>
	 * Utility instance that allows to obtain a reference to the
	 * language-specific object whose information we are filling up in the
	 * startElement method.</p>
	 */
	private ComplexTypeSpec complexTypeWhereToAddInfo;


	/**
	 * <p>
	 * Utility instance that allows to handle that child elements of type
	 * complexContent are received.</p>
	 */
	private ComplexContent_ElementHandler complexContent;


	/**
	 * <p>
	 * Utility instance that allows to handle that child elements of type
	 * simpleContent are received.</p>
	 */
	private SimpleContent_ElementHandler simpleContent;


	/**
	 * <p>
	 * Handles particles and attributes placed directly inside the
	 * complexType, treated as an implicit restriction of anyType.</p>
	 */
	private ComplexContentRestriction_ElementHandler restrictionOfAnyType;


	/**
	 * <p>
	 * Specifies whether the content is an implicit restriction of anyType
	 * or not. The purpose of this flag is to redirect the forwarding of
	 * events to the correct ElementHandler.</p>
	 */
	private boolean isRestrictionOfAnyType = false;


	/**
	 * <p>
	 * To know whether the element has children or not.</p>
	 */
	private boolean hasChildren = false;


	/**
	 * <p>
	 * To know whether the element has a mixed attribute whose value is
	 * true;</p>
	 */
	private boolean mixed = false;


	/**
	 * <p>
	 * Default constructor.</p>
	 */
	ComplexTypeSpec_ElementHandler() {
		super();
	}


	/**
	 * <p>
	 * Configures the complexTypeWhereToAddInfo attribute with the
	 * complexType object that is graphically located inside a complexType
	 * object.</p>
	 *
	 * @param aComplexTypeSpec_ElementHandler
	 *            ComplexTypeSpec
	 */
	ComplexTypeSpec_ElementHandler(ComplexTypeSpec aComplexTypeSpec_ElementHandler) {
		super();
		// The supplied spec is filled in by mainStartElement instead of a newly created one.
		this.complexTypeWhereToAddInfo = aComplexTypeSpec_ElementHandler;
	}


	/**
	 * Called before the parser switches to a child's handler. Outside an implicit restriction only
	 * annotation children are taken, and only the first non-null annotation is kept. Inside an
	 * implicit restriction, everything goes to restrictionOfAnyType.
	 */
	protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler sceh_Handler) throws org.xml.sax.SAXException {
		if (isRestrictionOfAnyType == false) {
			SchemaComponentGen sc = getLocalComponent();
			if (sceh_Handler instanceof Annotation_ElementHandler) {
				Annotation annotation = (Annotation) sceh_Handler.getSchemaComponent();
				// Associate the annotation to the component only if
				// component doesn't have annotation yet
				// and if annotation is not null
				if (sc.getAnnotation() == null && annotation != null) {
					sc.setAnnotation(annotation);
				}
			}
		}
		else {
			restrictionOfAnyType.beforeChangingCurrentTopElementElementHandler(sceh_Handler);
		}
	}


	/**
	 * Children outside the schema namespace get no handler. Annotation, complexContent and
	 * simpleContent are found by tag name. A particle or attribute child that has no content
	 * wrapper starts an implicit restriction of anyType.
	 */
	protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName, String rawName, Attributes atts) {
		SchemaComponent_ElementHandler result = null;
		if (com.ibm.sketch.parser.Util.isSchemaNS(uri) == false) {
			return null;
		}
		NameWithPrefix qualifiedName = NameWithPrefix.toNameWithPrefix(rawName);
		String prefix = qualifiedName.getPrefix();
		try {
			if (isRestrictionOfAnyType == false) {
				result = (SchemaComponent_ElementHandler) tagName_DocHandler.get(localName);
				if (result == null) {
					if (localName.equals("group") || localName.equals("all") || localName.equals("choice") || localName.equals("sequence") || localName.equals("attribute") || localName.equals("attribute") || localName.equals("attributeGroup") || localName.equals("anyAttribute")) {
						// This flag is set before the restriction is started, so every later event
						// for this complexType is routed to restrictionOfAnyType.
						isRestrictionOfAnyType = true;
						// A restriction start is made with the child's prefix and no attributes.
						// For example, rawName "xsd:sequence" produces "xsd:restriction". The real
						// child is then resolved by that restriction handler.
						restrictionOfAnyType.mainStartElement(uri, "restriction", (new NameWithPrefix(prefix, "restriction")).toString(), new AttributesImpl());
						result = restrictionOfAnyType.getTopElementElementHandler(uri, localName, rawName, atts);
					}
				}
			}
			else {
				result = restrictionOfAnyType.getTopElementElementHandler(uri, localName, rawName, atts);
			}
			if (result != null && !(result instanceof Annotation_ElementHandler)) {
				// Any recognised child other than an annotation sets this flag. The empty content
				// model in mainEndElement is used only when no such child was recognised.
				hasChildren = true;
			}
		}
		catch (SAXException se) {
			// This method cannot throw a checked SAXException, so the failure is rethrown
			// unchecked with the stack trace text in its message.
			StringWriter sw = new StringWriter();
			se.printStackTrace(new PrintWriter(sw, true));
			throw new RuntimeException(("Application Error : \n" + sw.toString()));
		}
		return result;
	}


	/**
	 * On the first call the child handlers are built and stored by tag name. On later calls the
	 * handler is being reused, so the same handlers are pointed at the new spec and the
	 * per-element flags are reset.
	 */
	protected void initElementHandlers(ComplexTypeSpec aComplexTypeSpec, boolean mixedValue) {
		if (tagName_DocHandler.size() <= 0) {
			configureAndStore("annotation", new Annotation_ElementHandler());
			complexContent = new ComplexContent_ElementHandler(aComplexTypeSpec, mixedValue);
			configureAndStore("complexContent", complexContent);
			simpleContent = new SimpleContent_ElementHandler(aComplexTypeSpec, mixedValue);
			configureAndStore("simpleContent", simpleContent);
			restrictionOfAnyType = new ComplexContentRestriction_ElementHandler(aComplexTypeSpec, mixedValue);
			// restrictionOfAnyType is stored under the empty key so that a lookup by element name
			// does not select it. It is reached only through isRestrictionOfAnyType.
			configureAndStore("", restrictionOfAnyType);
		}
		else {
			configureAll();
			complexContent.setComplexTypeWhereToAddInfo(aComplexTypeSpec);
			complexContent.setParentMixedValue(mixedValue);
			simpleContent.setComplexTypeWhereToAddInfo(aComplexTypeSpec);
			simpleContent.setParentMixedValue(mixedValue);
			restrictionOfAnyType.setComplexTypeWhereToAddInfo(aComplexTypeSpec);
			restrictionOfAnyType.setMixed(mixedValue);
			hasChildren = false;
			isRestrictionOfAnyType = false;
		}
	}


	protected void mainCharacters(char[] chars, int start, int length) throws org.xml.sax.SAXException {
		if (isRestrictionOfAnyType == false) {
			super.mainCharacters(chars, start, length);
		}
		else {
			restrictionOfAnyType.mainCharacters(chars, start, length);
		}
	}


	/**
	 * With no recognised child, the content model is empty. If mixed="true", it is instead an
	 * element content model with mixed set and no elements. For an implicit restriction, closing
	 * is delegated.
	 */
	protected void mainEndElement(String uri, String localName, String rawName) throws org.xml.sax.SAXException {
		if (hasChildren == false) {
			if (mixed == true) {
				ContentModelWithElementsGen cm = factory.createContentModelWithElements();
				cm.setMixed(true);
				((ComplexTypeSpec) getLocalComponent()).setContentModel(cm);
			}
			else {
				((ComplexTypeSpec) getLocalComponent()).setContentModel(factory.createEmptyContentModel());
			}
		}
		else if (isRestrictionOfAnyType == true) {
			restrictionOfAnyType.mainEndElement(uri, localName, rawName);
		}
		else {
                    // This cast holds because mainStartElement always sets a ComplexTypeSpec as
                    // the local component.
                    ComplexTypeSpec complexType = (ComplexTypeSpec) getLocalComponent();
                    TypeInfo baseType = complexType.getBasetype();
                    CheckerManagerImpl checkerManager = CheckerManagerImpl.getInstance();
                    // The checker's prior state is kept so that the finally block restores it
                    // rather than forcing it on. The restore runs even if setBasetype throws.
                    boolean enabledCheckerBeforeChange =
                            checkerManager.isCheckTypeEnable(AttributeWildcardCompatibleWithBasetype_Checker.ID);
                    //Disable the checker
                    checkerManager.enableCheckType(
                            AttributeWildcardCompatibleWithBasetype_Checker.ID, false);
                    try {
                        if (baseType != null && baseType.asTypeRef() != null) {
                            complexType.setBasetype(baseType.asTypeRef());
                        }
                    } finally {
                        //Enable the previously enabled checker
                        checkerManager.enableCheckType(AttributeWildcardCompatibleWithBasetype_Checker.ID,
                                enabledCheckerBeforeChange);
                    }

                    // Needed to run the checkers that must be run even in
                    // import mode
                    if (complexType instanceof ComplexTypeSpecImpl) {
                        com.ibm.sketch.parser.Util.runCheckersNeverActivateInInteractiveMode(
                            (ComplexTypeSpecImpl) complexType);
                    }
		}
	}
	protected void mainIgnorableWhitespace(char[] chars, int start, int length) throws org.xml.sax.SAXException {
		if (isRestrictionOfAnyType == false) {
			super.mainIgnorableWhitespace(chars, start, length);
		}
		else {
			restrictionOfAnyType.mainIgnorableWhitespace(chars, start, length);
		}
	}


	protected void mainProcessingInstruction(String target, String data) throws org.xml.sax.SAXException {
		if (isRestrictionOfAnyType == false) {
			super.mainProcessingInstruction(target, data);
		}
		else {
			restrictionOfAnyType.mainProcessingInstruction(target, data);
		}
	}


	/**
	 * Flags are reset here because one handler instance serves many complexType elements. A
	 * supplied complexTypeWhereToAddInfo is filled in place; otherwise a new spec is created.
	 */
	protected void mainStartElement(String uri, String localName, String rawName, Attributes atts) throws org.xml.sax.SAXException {
		isRestrictionOfAnyType = false;
		mixed = false;
		String id = atts.getValue("id");
		String name = atts.getValue("name");
		String mixedValue = atts.getValue("mixed");
		ComplexTypeSpec aComplexTypeSpec = null;
		if (complexTypeWhereToAddInfo == null) {
			aComplexTypeSpec = factory.createComplexTypeSpec();
		}
		else {
			aComplexTypeSpec = complexTypeWhereToAddInfo;
		}
		// Only the values "true" and "1" set mixed; any other value leaves it false.
		if (mixedValue != null) {
			if (mixedValue.equals("true") || mixedValue.equals("1")) {
				mixed = true;
			}
		}
		setLocalComponent(aComplexTypeSpec);
		// This must come after mixed is computed, because the child handlers receive the mixed
		// value.
		initElementHandlers(aComplexTypeSpec, mixed);
		if (id != null) {
			aComplexTypeSpec.setID(id);
		}
		if (name != null) {
			// It is not allowed to specify the name attribute in the
			// xsd:complexType when its parent is not xsd:schema
			AnonymousTypeExpectedException anonymousTypeExpectedException =
				new AnonymousTypeExpectedException(rawName);
			// A name on a local complexType is reported, and it is never stored on the spec.
			errHandler.error(
				new SketchSAXParseException(
					null,
					locator,
					anonymousTypeExpectedException,
					getPath(),
					getCurrentNode()));
		}
	}


	/**
	 * <p>
	 * Configures the complexTypeWhereToAddInfo attribute with the
	 * complexType object that is graphically located inside a complexType
	 * object.</p>
	 *
	 * @param complexTypeWhereToAddInfo
	 *            com.ibm.xml.ecm.schema.ComplexTypeSpec
	 */
	public void setComplexTypeWhereToAddInfo(com.ibm.xml.ecm.schema.ComplexTypeSpec complexTypeWhereToAddInfo) {
		this.complexTypeWhereToAddInfo = complexTypeWhereToAddInfo;
	}
}
