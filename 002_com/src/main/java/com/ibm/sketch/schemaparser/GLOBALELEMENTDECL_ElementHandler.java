/*
 * Builds the schema model for a top-level element declaration from SAX events. On start,
 * mainStartElement creates a GlobalElementDecl, makes it the top component, adds it to the schema
 * and translates its attributes. These are name, id, abstract, type, block, final, nillable,
 * default or fixed, and substitutionGroup; problems are reported through errHandler.
 * getTopElementElementHandler maps each schema-namespace child to a stored handler. For an inline
 * simpleType or complexType it first installs an empty type on the declaration, and for unique,
 * key or keyref it adds an empty identity constraint.
 * beforeChangingCurrentTopElementElementHandler then stores what each finished child produced: the
 * first annotation, the completed type, or the completed constraint.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.AttrsIncompatibleWithContentException;
import com.ibm.sketch.parser.AttrsMutuallyExclusiveException;
import com.ibm.sketch.parser.NameAttributeRequiredForTopComponent;
import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.parser.RefNotAllowedInTopComponentException;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.ComplexTypeRef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.UnknownPrefixException;
import com.ibm.xml.ecm.schema.ValueConstraintCategory;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.FacetRequired_Checker;
import com.ibm.xml.ecm.schema.impl.TypeSpecImpl;

import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class GLOBALELEMENTDECL_ElementHandler extends TOPCOMPONENT_ElementHandlerImpl {
    public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public GLOBALELEMENTDECL_ElementHandler() {
        super();
    }

    GLOBALELEMENTDECL_ElementHandler(Document doc) {
        super(doc);
    }

    GLOBALELEMENTDECL_ElementHandler(Document doc, boolean namespaceAware) {
        super(doc, namespaceAware);
    }

    /**
     * Called when a child handler finishes. Its component is copied back according to the
     * handler's class, and handlers of any other kind are ignored.
     */
    protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler leavingElementHandler) throws SAXException {

        // Get the global Element component
        GlobalElementDecl globalElementDecl = (GlobalElementDecl) topComponent;

        if (leavingElementHandler instanceof Annotation_ElementHandler) {
            // Only the first annotation of the <element> element is kept.
            Annotation annotation = (Annotation) leavingElementHandler.getSchemaComponent();

            if ((globalElementDecl.getAnnotation() == null) && annotation != null)
                globalElementDecl.setAnnotation(annotation);
        } else if (!(leavingElementHandler instanceof DatatypeSpec_ElementHandler)
                && !(leavingElementHandler instanceof ComplexTypeSpec_ElementHandler)) {
            if (leavingElementHandler instanceof IdentityConstraint_ElementHandler) {
                // Re-add the finished identity constraint
                globalElementDecl.removeIdentityConstraint((IdentityConstraint) leavingElementHandler.getSchemaComponent());
                // The constraint was added empty when the child started. Removing it and adding it
                // again lets the declaration take it in with its finished content.
                globalElementDecl.addIdentityConstraint((IdentityConstraint) leavingElementHandler.getSchemaComponent());
            }
        } else {
            // Only DatatypeSpec_ElementHandler and ComplexTypeSpec_ElementHandler reach this
            // branch, so the component is the filled anonymous type.
            globalElementDecl.setExplicitType((Type) leavingElementHandler.getSchemaComponent());
        }
    }

    /**
     * Chooses the handler for a child element and prepares the model object it will fill. It
     * returns null outside the schema namespace or when an inline type clashes with a type
     * attribute.
     */
    protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName, String qName, Attributes atts) {
        super.getTopElementElementHandler(uri, localName, qName, atts);

        if (com.ibm.sketch.parser.Util.isSchemaNS(uri)) {
            GlobalElementDecl globalElementDecl = (GlobalElementDecl) topComponent;

            String prefix = NameWithPrefix.toNameWithPrefix(qName).getPrefix();

            if (localName.equals("simpleType") || localName.equals("complexType")) {
                // A non-null explicit type reference means the type attribute was given, so an
                // inline simpleType or complexType is rejected.
                if (globalElementDecl.getExplicitTypeRef() != null) {
                    // An anonymous type is not allowed together with the "type" attribute.

                    AttrsIncompatibleWithContentException Exc = new AttrsIncompatibleWithContentException(
                            new NameWithPrefix(prefix, "element").toString(), "type", qName);

                    errHandler.error(new SketchSAXParseException(null, locator, Exc, getPath(), getCurrentNode()));
                    return null;

                }

                if (globalElementDecl.getExplicitTypeRef() == null) {
                    // initElementHandlers stores a DatatypeSpec_ElementHandler under simpleType
                    // and a ComplexTypeSpec_ElementHandler under complexType, which is what the
                    // casts below expect.
                    SchemaComponent_ElementHandler env = (SchemaComponent_ElementHandler) tagName_DocHandler.get(localName);
                    Type type;
                    if (localName.equals("simpleType")) {

                        // A fresh, empty type is handed to the child handler, which fills it as
                        // the child's content arrives.
                        type = factory.createDatatypeSpec();

                        // Set explicit type to the "anonym" simpleType!
                        ((DatatypeSpec_ElementHandler) env).setDatatypeSpecWhereToAddInfo((DatatypeSpec) type);
                    } else {

                        // Declare an anon. complexType,
                        type = factory.createComplexTypeSpec();

                        // Set explicit type to the "anonym" complexType!
                        ((ComplexTypeSpec_ElementHandler) env).setComplexTypeWhereToAddInfo((ComplexTypeSpec) type);
                    }

                    // Set MaxCost
                    CheckerManagerImpl chrmngr = CheckerManagerImpl.getInstance();
                    // The shared checker limit is saved, set to -1 while the anonymous type is
                    // attached, and restored in finally even if the call throws.
                    int oldMax = chrmngr.getMaxCost();
                    chrmngr.setMaxCost(-1);
                    try {
                        // Declare the anonymous type on the element declaration
                        globalElementDecl.setExplicitType(type);
                    }
                    finally {
                        // Reset MaxCost
                        chrmngr.setMaxCost(oldMax);
                    }

                    // The returned handler already points at the type that is now the
                    // declaration's explicit type.
                    return env;

                }
            }

            // Covers annotation and the identity-constraint children; an unknown local name yields
            // null.
            SchemaComponent_ElementHandler env = (SchemaComponent_ElementHandler) tagName_DocHandler.get(localName);

            if (env instanceof IdentityConstraint_ElementHandler) {
                // Create the IC and add to the element decl
                IdentityConstraint_ElementHandler handler = (IdentityConstraint_ElementHandler) env;

                // The handler creates the constraint, so its kind follows the tag (unique, key or
                // keyref), and the same object is given to the handler to fill.
                IdentityConstraint ic = handler.createIndentityConstraint();
                handler.setIdentityConstraintWhereToAddInfo(ic);

                // Set MaxCost
                CheckerManagerImpl chrmngr = CheckerManagerImpl.getInstance();
                int oldMax = chrmngr.getMaxCost();
                chrmngr.setMaxCost(-1);
                try {
                    // The constraint is added while still empty, under the same temporary checker
                    // limit as the anonymous types.
                    globalElementDecl.addIdentityConstraint(ic);
                }
                finally {
                    // Reset MaxCost
                    chrmngr.setMaxCost(oldMax);
                }

            }

            // For annotation the handler is returned with no preparation; its result is picked up
            // later in beforeChangingCurrentTopElementElementHandler.
            return env;

        }
        return null;
    }

    /**
     * The declaration becomes the top component before initElementHandlers runs and before any
     * attribute is read.
     */
    protected void mainStartElement(String uri, String localName, String qName, Attributes atts) throws SAXException {

        super.mainStartElement(uri, localName, qName, atts);

        GlobalElementDecl globalElementDecl;
        // element to store.
        globalElementDecl = factory.createGlobalElementDecl();
        // Set the topComponent to be the globalElementDecl
        setTopComponent(globalElementDecl);

        // init element handlers.
        initElementHandlers();

        // Absent attributes come back as null, and each block below runs only for a value that is
        // present.
        String id = atts.getValue("id");
        String nameAtrValue = atts.getValue("name");
        String typeAtrValue = atts.getValue("type");

        String finalValue = atts.getValue("final"); // #all
        String nillableValue = atts.getValue("nillable");
        String blockValue = atts.getValue("block");

        String abstractValue = atts.getValue("abstract");
        String substitutionGroupValue = atts.getValue("substitutionGroup");

        String defaultValue = atts.getValue("default");
        String fixedValue = atts.getValue("fixed");

        String ref = atts.getValue("ref"); // not alowed here

        // A ref value is reported and not applied; the name check below still runs.
        if (ref != null) {// Exception : attribute is not allowed.

            RefNotAllowedInTopComponentException Exc = new RefNotAllowedInTopComponentException(qName, ref, nameAtrValue);
            errHandler.error(new SketchSAXParseException(null, locator, Exc, null, null));
        }

        // Without a name the error is reported, but the declaration is still added to the schema.
        if (nameAtrValue != null) {
            globalElementDecl.setNCName(nameAtrValue);
        } else { // a top component requires a name
            NameAttributeRequiredForTopComponent Exc = new NameAttributeRequiredForTopComponent(qName);
            errHandler.error(new SketchSAXParseException(null, locator, Exc, getPath(), getCurrentNode()));
        }

        // -- set the globalElementDecl to the schema!!!
        addTopComponent(globalElementDecl);

        // Set ID
        if (id != null)
            globalElementDecl.setID(id);

        // Set abstract
        // Null do nothing, default is false
        if (abstractValue != null) {
            // Only the exact string "true" sets abstract; "TRUE" or "1" give false.
            globalElementDecl.setAbstract(abstractValue.equals("true") ? true : false);
        }

        // Set type; the prefix of the reference must be resolvable
        if (typeAtrValue != null) {
            // Get the prefix to check what is the policy now
            String prefix = NameWithPrefix.toNameWithPrefix(typeAtrValue).getPrefix();
            // Check if the prefix of the typeAtrValue value (reference)
            // acording to the policy
            if (prefix.toLowerCase().equals("xml") || ((prefix.equals("") && ((schema.getTargetNamespace() == null) || schema.hasAnImportStatementWithoutNS())))
                    || (null != globalElementDecl.getNamespace(prefix))) {

                // The reference is accepted when its prefix is "xml" in any case, when the prefix
                // is bound on the declaration, or when it is empty and the schema has no target
                // namespace or has an import without a namespace. For example, "xs:string" with xs
                // bound is accepted.
                Util.setExplicitTypeRef(globalElementDecl, factory, schema, typeAtrValue);

                // The FacetRequired checker runs only when setting the reference has left the
                // declaration with a type spec.
                if (null != globalElementDecl.getTypeSpec()) {
                    // run checker Facet Required
                    com.ibm.sketch.parser.Util.runChecker(globalElementDecl, new FacetRequired_Checker((TypeSpecImpl) globalElementDecl.getTypeSpec()));
                }

            } else {

                // Unknown prefix: keep the reference and report an error
                String preValueFromType = Util.preProcessReference(schema, typeAtrValue);
                // An unresolvable reference such as "foo:bar" with foo unbound is still stored,
                // always as a ComplexTypeRef, and then reported as an unknown prefix.
                ComplexTypeRef complexTypeRef = factory.createComplexTypeRef(preValueFromType);
                globalElementDecl.setExplicitType(complexTypeRef);

                UnknownPrefixException Exc = new UnknownPrefixException(complexTypeRef, prefix);
                errHandler.error(new SketchSAXParseException(null, locator, Exc, null, null));
            }
        }

        // block="#all" or space separated values
        if (blockValue != null) {
            // After trimming, "#all" blocks everything. Any other value is split on whitespace, so
            // "extension restriction" makes two addBlock calls and a blank value makes none.
            if (blockValue.trim().equals("#all")) {
                globalElementDecl.allBlock();
            } else {
                // A value such as "#all extension" takes this path, so "#all" is passed to
                // addBlock as an ordinary token.
                StringTokenizer blockSpaceSeparated = new StringTokenizer(blockValue);
                String block;
                while (blockSpaceSeparated.hasMoreTokens()) {
                    block = blockSpaceSeparated.nextToken();
                    globalElementDecl.addBlock(block);
                }
            }
        }

        // final="#all" or space separated values
        if (finalValue != null) {
            // The final attribute uses the same rule as block: "#all" after trimming calls
            // allFinal, and anything else is split into tokens for addFinal.
            if (finalValue.trim().equals("#all")) {
                globalElementDecl.allFinal();
            } else {

                StringTokenizer finalSpaceSeparated = new StringTokenizer(finalValue);
                String finalOp;
                while (finalSpaceSeparated.hasMoreTokens()) {
                    finalOp = finalSpaceSeparated.nextToken();
                    globalElementDecl.addFinal(finalOp);
                }
            }
        }

        // nillable is true for "true" in any case or for "1", after trimming; any other value sets
        // it to false.
        if (nillableValue != null)
            globalElementDecl.setNillable(nillableValue.trim().equalsIgnoreCase("true") || nillableValue.trim().equals("1"));

        // value constraint: 1 = default, 2 = fixed
        if (defaultValue != null && fixedValue == null) {
            // Only default is present, so its value is stored as a DEFAULT constraint.
            globalElementDecl.setValue(defaultValue);
            globalElementDecl.setValueConstraint(ValueConstraintCategory.DEFAULT); // value constraint
        } else if (defaultValue == null && fixedValue != null) {
            // Only fixed is present, so its value is stored as a FIXED constraint.
            globalElementDecl.setValue(fixedValue);
            globalElementDecl.setValueConstraint(ValueConstraintCategory.FIXED); // value constraint
        } else if (defaultValue != null && fixedValue != null) {
            // is mutually exclusive
            globalElementDecl.setValue(defaultValue);
            // When both are present, default wins and fixed is dropped; the error is still
            // reported.
            globalElementDecl.setValueConstraint(ValueConstraintCategory.DEFAULT); // value constraint
            // Then report an error
            AttributesImpl attImplCheck = new AttributesImpl();
            // The exception gets both attribute names so it can report them as mutually exclusive.
            attImplCheck.addAttribute("", "default", "default", "CDATA", "");
            attImplCheck.addAttribute("", "fixed", "fixed", "CDATA", "");

            AttrsMutuallyExclusiveException Exc = new AttrsMutuallyExclusiveException(qName, attImplCheck);
            errHandler.error(new SketchSAXParseException(null, locator, Exc, getPath(), getCurrentNode()));
        }

        if (substitutionGroupValue != null) {
            // The substitutionGroup name is pre-processed against the schema and wrapped in an
            // ElementRef, which is set as the affiliation before checkReference examines it.
            String preSubstitutionGroupValue = Util.preProcessReference(schema, substitutionGroupValue);
            ElementRef elemRef = factory.createElementRef(preSubstitutionGroupValue);
            globalElementDecl.setSubstitutionAffiliation(elemRef);
            Util.checkReference(elemRef);
        }

        // Attributes mutually exclusive with "name"
        AttributesImpl attImplCheck = new AttributesImpl();
        if (nameAtrValue != null) {
            if (attImplCheck.getLength() > 0) {
                AttrsMutuallyExclusiveException Exc = new AttrsMutuallyExclusiveException(qName, "name", attImplCheck);
                errHandler.error(new SketchSAXParseException(null, locator, Exc, getPath(), getCurrentNode()));
            }
        }

    }

    /**
     * Only passes the end event to the base class.
     */
    protected void mainEndElement(String uri, String localName, String qName) throws SAXException {

        super.mainEndElement(uri, localName, qName);
    }

    public static void main(String[] args) throws Exception {

    }

    protected void initElementHandlers() {

        // The first call creates and stores six child handlers keyed by local name. Later calls
        // only reconfigure the stored ones, so the same handler instances are reused.
        if (tagName_DocHandler.size() <= 0) {

            configureAndStore("annotation", new Annotation_ElementHandler());
            configureAndStore("simpleType", new DatatypeSpec_ElementHandler());
            configureAndStore("complexType", new ComplexTypeSpec_ElementHandler());
            configureAndStore("unique", new Unique_ElementHandler());
            configureAndStore("key", new Key_ElementHandler());
            configureAndStore("keyref", new KeyRef_ElementHandler());

        } else {

            configureAll();
        }
    }

}
