/*
 * Builds the schema model for a top-level attribute declaration from SAX events. When the element
 * starts, mainStartElement creates a GlobalAttributeDecl, makes it the top component, adds it to
 * the schema and copies its name, type, fixed, default and id attributes onto it. A missing name,
 * a ref or a use attribute is reported through errHandler and is not thrown here. Each child
 * element goes through a handler looked up by local name in tagName_DocHandler:
 * getTopElementElementHandler picks that handler and, for simpleType, attaches a fresh
 * DatatypeSpec as the anonymous type. When a child finishes,
 * beforeChangingCurrentTopElementElementHandler copies its result back onto the declaration.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.AttrsIncompatibleWithContentException;
import com.ibm.sketch.parser.NameAttributeRequiredForTopComponent;
import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.parser.RefNotAllowedInTopComponentException;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.sketch.parser.UnexpectedAttributesException;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.GlobalAttributeDecl;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;

import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class GLOBALATTRIBUTEDECL_ElementHandler extends TOPCOMPONENT_ElementHandlerImpl {
    public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public GLOBALATTRIBUTEDECL_ElementHandler() {
        super();
    }

    GLOBALATTRIBUTEDECL_ElementHandler(Document doc) {
        super(doc);
    }

    GLOBALATTRIBUTEDECL_ElementHandler(Document doc, boolean namespaceAware) {
        super(doc, namespaceAware);
    }

    /**
     * Runs the base start handling first, so state shared with the base class is in place before
     * the declaration is built and filled from the attributes.
     */
    protected void mainStartElement(String uri, String localName, String qName, Attributes atts) throws SAXException {

        super.mainStartElement(uri, localName, qName, atts);

        // objects.
        GlobalAttributeDecl globalAttributeDecl = factory.createGlobalAttributeDecl();

        // init element handlers.
        initElementHandlers();

        // set the topComponent.
        setTopComponent(globalAttributeDecl);

        // Global Attribute Decl atts.
        String id = atts.getValue("id");
        // Each attribute that is absent comes back as null, and the null checks below skip it.
        String nameAtrValue = atts.getValue("name");
        String fixedAtrValue = atts.getValue("fixed");
        String defaultAtrValue = atts.getValue("default");
        String use = atts.getValue("use");
        // ref is not allowed as attribute of this element.

        String type = atts.getValue("type");

        // A missing name is reported, but the declaration is still added to the schema without
        // one.
        if (nameAtrValue != null) {
            globalAttributeDecl.setNCName(nameAtrValue);
        } else { // a top component requires a name
            NameAttributeRequiredForTopComponent Exc = new NameAttributeRequiredForTopComponent(qName);
            errHandler.error(new SketchSAXParseException(null, locator, Exc, getPath(), getCurrentNode()));
        }

        // Now set the global Attribute in Schema.
        addTopComponent(globalAttributeDecl);

        String ref = atts.getValue("ref");

        // A ref value is reported and never copied onto the declaration; this error passes null
        // for path and node, unlike the others.
        if (ref != null) {// Exception : attribute is not allowed.
            RefNotAllowedInTopComponentException Exc = new RefNotAllowedInTopComponentException(qName, ref, nameAtrValue);
            errHandler.error(new SketchSAXParseException(null, locator, Exc, null, null));
        }

        AttributesImpl attImplCheck = null;

        // "use" is not allowed on a global attribute declaration.
        if (use != null) {
            // The exception gets a one-entry attribute list with an empty value, so it names "use"
            // as the unexpected attribute.
            attImplCheck = new AttributesImpl();
            attImplCheck.addAttribute("", "use", "use", "CDATA", "");

            UnexpectedAttributesException Exc = new UnexpectedAttributesException("schema", attImplCheck, qName);
            errHandler.error(new SketchSAXParseException(null, locator, Exc, getPath(), getCurrentNode()));
        }

        if (type != null) {

            // Datatype reference
            String preAttributeValueFromType = Util.preProcessReference(schema, type);
            // The type name is pre-processed against the schema and wrapped in a DatatypeRef,
            // which becomes the type before checkReference examines it.
            DatatypeRef refDatatypeSpec = factory.createDatatypeRef(preAttributeValueFromType);
            globalAttributeDecl.setType(refDatatypeSpec);
            Util.checkReference(refDatatypeSpec);
        }

        // fixed and default are each stored on their own here, with no check between them.
        if (fixedAtrValue != null) {
            globalAttributeDecl.setFixed(fixedAtrValue);
        }

        if (defaultAtrValue != null) {

            globalAttributeDecl.setDefault(defaultAtrValue);
        }

        if (id != null)
            globalAttributeDecl.setID(id);
    }

    /**
     * This override and the three after it only pass the event to the base class.
     */
    protected void mainEndElement(String uri, String localName, String qName) throws SAXException {

        super.mainEndElement(uri, localName, qName);
    }

    protected void mainCharacters(char[] ch, int start, int length) throws SAXException {

        super.mainCharacters(ch, start, length);
    }

    protected void mainProcessingInstruction(String target, String val) throws SAXException {

        super.mainProcessingInstruction(target, val);
    }

    protected void mainIgnorableWhitespace(char[] ch, int start, int length) throws SAXException {

        super.mainIgnorableWhitespace(ch, start, length);
    }

    /**
     * Called when a child handler finishes. A finished simpleType becomes the declaration's type
     * again now that the handler has filled it, and only the first non-null annotation is kept.
     */
    protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler leavingElementHandler) throws SAXException {

        // Get the global Attribute component
        GlobalAttributeDecl globalAttributeDecl = (GlobalAttributeDecl) topComponent;

        if (leavingElementHandler instanceof DatatypeSpec_ElementHandler) {

            DatatypeSpec datatypeSpec = (DatatypeSpec) leavingElementHandler.getSchemaComponent();

            if (datatypeSpec != null) {
                globalAttributeDecl.setType(datatypeSpec);
            }
        } else if (leavingElementHandler instanceof Annotation_ElementHandler) {
            // Only the first annotation of the <attribute> element is kept.
            Annotation annotation = (Annotation) leavingElementHandler.getSchemaComponent();

            if ((globalAttributeDecl.getAnnotation() == null) && annotation != null)
                globalAttributeDecl.setAnnotation(annotation);
        }

    }

    /**
     * Returns the handler for a child element. It returns null when the child is outside the
     * schema namespace or when a simpleType clashes with a type attribute.
     */
    protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName, String qName, Attributes atts) {
        super.getTopElementElementHandler(uri, localName, qName, atts);

        // Get the global Attribute component
        AttributeDecl globalAttributeDecl = (GlobalAttributeDecl) topComponent;

        if (com.ibm.sketch.parser.Util.isSchemaNS(uri)) {
            // The error is built from the child's prefix; for qName "xs:simpleType" the prefix is
            // "xs" and the message names "xs:attribute".
            String prefix = NameWithPrefix.toNameWithPrefix(qName).getPrefix();

            if (localName.equals("simpleType")) {
                // A non-null type reference means the type attribute was set in mainStartElement,
                // so an inline simpleType is rejected and no handler is returned.
                if (globalAttributeDecl.getTypeRef() != null) {
                    // An anonymous simpleType is not allowed together with the "type" attribute.

                    AttrsIncompatibleWithContentException Exc = new AttrsIncompatibleWithContentException(new NameWithPrefix(prefix, "attribute").toString(),
                            "type", qName);

                    errHandler.error(new SketchSAXParseException(null, locator, Exc, getPath(), getCurrentNode()));
                    return null;
                }

                // The object is read from the map as a plain Object; only a
                // DatatypeSpec_ElementHandler gets a new spec to fill.
                Object env = tagName_DocHandler.get(localName);

                if (env instanceof DatatypeSpec_ElementHandler) {

                    // create a DatatypeSpec, and handler will fill it up.
                    DatatypeSpec datatypeSpec = factory.createDatatypeSpec();

                    // Set MaxCost
                    CheckerManagerImpl chrmngr = CheckerManagerImpl.getInstance();
                    // CheckerManagerImpl is a shared singleton. The old limit is saved and then
                    // restored in finally, so later checks see it again even if setType throws.
                    int oldMax = chrmngr.getMaxCost();
                    chrmngr.setMaxCost(-1);
                    try {
                        // Declare an anonymous type on the top component
                        globalAttributeDecl.setType(datatypeSpec);
                    }
                    finally {
                        // Reset MaxCost
                        chrmngr.setMaxCost(oldMax);
                    }

                    ((DatatypeSpec_ElementHandler) env).setDatatypeSpecWhereToAddInfo(datatypeSpec);

                }

                // If the map holds no handler for simpleType, this cast gives null.
                return (SchemaComponent_ElementHandler) env;

            }

            // Other schema children, such as annotation, come straight from the map; an unknown
            // local name gives null.
            return (SchemaComponent_ElementHandler) tagName_DocHandler.get(localName);
        }

        return null;
    }

    protected void initElementHandlers() {

        // The first call creates and stores the two child handlers. Later calls only reconfigure
        // the handlers already stored, so the same handler objects are reused.
        if (tagName_DocHandler.size() <= 0) {

            configureAndStore("annotation", new Annotation_ElementHandler());
            configureAndStore("simpleType", new DatatypeSpec_ElementHandler());
        } else {

            configureAll();
        }
    }
}
