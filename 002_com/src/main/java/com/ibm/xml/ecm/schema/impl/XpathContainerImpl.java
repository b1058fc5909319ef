package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.util.xpath.FieldXPath;
import com.ibm.sketch.util.xpath.NamespacesScope;
import com.ibm.sketch.util.xpath.SelectorXPath;
import com.ibm.sketch.util.xpath.XPath;
import com.ibm.sketch.util.xpath.XPathEvaluator;
import com.ibm.sketch.util.xpath.XPathException;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.ElementDecl;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.XPathSchemaException;
import com.ibm.xml.ecm.schema.XpathContainer;
import com.ibm.xml.ecm.schema.gen.SchemaObjectGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.XpathContainerImplGen;

import java.util.Arrays;
import java.util.Vector;

import org.apache.xerces.util.SymbolTable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The implementation class for XpathContainer.
 */
public class XpathContainerImpl extends XpathContainerImplGen
                                                implements XpathContainer {

    // type: host for the field && selector
    public static final short FIELD    = 0;
    public static final short SELECTOR = 1;
    /**
     * The type starts as -1, which is neither FIELD nor SELECTOR, until setType is called. In that
     * state getXPath returns null and toXMLRepresentation falls back to a tag derived from the
     * component type.
     */
    private short type = -1;

    // the parsed xpath object
    private XPath xpath;

    // A cache of the paths computed from the xpath, together with the
    // per-path results of the evaluation, so they don't have to be
    // recomputed every time correctness is checked.
    private XPathEvaluator.Path paths[];
    /**
     * These two arrays run parallel to paths, with one slot per location path of the parsed xpath.
     * XPathEvaluator.getPaths fills them, and getPaths copies them out to callers.
     */
    private Integer fFirstInvalidSteps[];
    private Boolean fValidIfEndedWithAnAttribute[];

    // Methods

    /**
     * Accepts a visitor.
     * @param visitor SchemaObjectVisitor The visitor.
     */
    public void accept(SchemaObjectVisitor visitor) {
        visitor.visitXpathContainer(this);
    }

    /**
     * Called when a MofAttributeSetting is applied.
     * @param s The MofAttributeSetting applied.
     */
    public /*@override@*/ void applied(MOFAttributeSetting s) {
        super.applied(s);
        primApplied(s);
    }

    /**
     * Called when a MofAttributeSetting is applied at a position.
     */
    public /*@override@*/ void applied(MOFAttributeSetting s,
                                       int pos,
                                       MOFAttributeSetting existingValue) {
        super.applied(s, pos, existingValue);
        primApplied(s);
    }

    /**
     * Returns the inherited checkers plus the xpath container checker.
     */
    public /*@override@*/ Checker[] getCheckers() {
        // Inherited checkers come first and the xpath checker is appended last. A null result from
        // super is treated as having no inherited checkers.
        Checker[] superCheckers = super.getCheckers();
        Vector  checkers = new Vector();
        if ( superCheckers != null )
            checkers.addAll(Arrays.asList(superCheckers));
        checkers.add(new XPathContainer_Checker(this));
        if ( checkers.size() > 0 ) {
            Checker[] newCheckers = new Checker[checkers.size()];
            checkers.copyInto(newCheckers);
            return newCheckers;
        } else {
            return null;
        }
    }

    /**
     * Return Paths that could retrieve the container targeted elements.
     * @param errorSteps
     * @param selectorEndedWithAnAttribute
     * @return paths that can retrieve the container targeted elements
     */
    public XPathEvaluator.Path[] getPaths(Integer[] errorSteps,
    //-----------------------------------
                                          Boolean[] selectorEndedWithAnAttribute)
                                                throws SchemaException {

        // On a cached result, the stored per-path values are copied into the caller's arrays.
        // Copying stops at the shorter length, so a short caller array receives a prefix instead
        // of causing an index error.
        if ( paths != null ) {
            if ( errorSteps != null)
                for ( int i=0; i<fFirstInvalidSteps.length && i<errorSteps.length; i++ ) {
                        errorSteps[i] = fFirstInvalidSteps[i]; }
            if ( selectorEndedWithAnAttribute != null ) {
                for ( int i=0; i<fValidIfEndedWithAnAttribute.length && i<selectorEndedWithAnAttribute.length; i++ ) {
                        selectorEndedWithAnAttribute[i] = fValidIfEndedWithAnAttribute[i]; }
                return paths;
            }
        }


        // Paths are resolved against the element declaration two levels up. With no parent, or a
        // grandparent that is not an ElementDecl, null is returned and nothing is cached.
        SchemaObjectGen parent = getParent();
        if ( parent == null )
            return null;

        SchemaObject gramps = parent.getParent();
        if ( gramps != null &&
             gramps instanceof ElementDecl ) {
            ElementDecl el = (ElementDecl) gramps;
            XPath x = getXPath();
            if ( x == null )
                return null;
            // Both arrays are sized to the number of location paths before evaluation, because
            // XPathEvaluator writes one entry per path into them.
            fFirstInvalidSteps =
              new Integer[x.getLocationPaths().length];
            fValidIfEndedWithAnAttribute =
              new Boolean[x.getLocationPaths().length];
            paths = XPathEvaluator.getPaths(el,x,fFirstInvalidSteps,fValidIfEndedWithAnAttribute);

            // The same bounded copy as for the cached case, so the first call and later calls fill
            // caller arrays the same way.
            if ( errorSteps != null)
                for ( int i=0; i<fFirstInvalidSteps.length && i<errorSteps.length; i++ ) {
                        errorSteps[i] = fFirstInvalidSteps[i]; }
            if ( selectorEndedWithAnAttribute != null )
                for ( int i=0; i<fValidIfEndedWithAnAttribute.length && i<selectorEndedWithAnAttribute.length; i++ ) {
                        selectorEndedWithAnAttribute[i] = fValidIfEndedWithAnAttribute[i]; }
            return paths;

        } else {
            return null;
        }
    }

    /**
     * Gets the component type.
     * @return int The component type.
     */
    public /*@override@*/ int getSchemaComponentType() {
        return 126;
    }

    /**
     * The type FIELD or SELECTOR
     */
    public short getType() {
        return type;
    }

    /**
     * The XPath version.
     * @return the xpath if the container is valid.
     */
    public XPath getXPath()
          throws XPathSchemaException {
    //-------------------------

        try
        {
            // The parsed xpath is kept until primApplied or setType clears it, which happens
            // whenever the value or the type changes.
            if (xpath != null)
                return xpath;

            // A null value is reported as an XPathException, and the catch below wraps it with the
            // value into an XPathSchemaException.
            if (fvalue == null)
                throw new XPathException("The empty string is not a valid xpath");

                  // Each parse gets a new symbol table. Prefixes are resolved through a scope
                  // built from this container.
                  SymbolTable st  = new SymbolTable();
            NamespacesScope   nss = new NamespacesScope(this);

            // The type chooses the grammar, so the same text parses as a field or a selector. An
            // unset type returns null and leaves nothing cached.
            switch(type) {
                case FIELD:
                    return xpath = new FieldXPath(fvalue, st, nss);
                case SELECTOR:
                    return xpath = new SelectorXPath(fvalue, st, nss);
                default:
                    // WARNING? -- should never get here.
                    return null;
            }
        }
        catch (XPathException xpe)
        {
            throw new XPathSchemaException(fvalue, xpe);
        }
    }

    /**
     * Invalidates the parsed xpath when the value attribute changes.
     */
    private void primApplied(MOFAttributeSetting s) {
        // Only a change to the value attribute resets the parsed xpath and reruns the container
        // checker. Other attribute settings leave it as is.
        if (s.getMetaObject() == FactoryImplGen.XpathContainer_value) {
            // invalidate the xpath;
            xpath = null;
            paths = null;
            handleErrorInInteractiveMode(new XPathContainer_Checker(this));
        }
    }

    /**
     * This is a housekeeping method. Sets the type of this XpathContainer.
     * This method is not part of the interface
     */
    void setType(short type) {
        // Field and selector parse the same text differently, so a type change drops both the
        // parsed xpath and the cached paths before rechecking.
        this.type = type;
        // value has changed
        xpath = null;
        paths = null;
        handleErrorInInteractiveMode(new XPathContainer_Checker(this));
    }

    /**
     * Convert the schema component to xml containing its internal representation.
     * Contract:
     * - do not alter this
     * - do not alter this's children
     * - do not alter this's children's children and so on... all this is part of this's internal representation.
     * @param document the document source used cor creating the new document fragment or element.
     * @return Node The converted schema component.
     */
    public Node toXMLRepresentation(Document document) {

        String elementTagname;
        if (type == XpathContainerImpl.FIELD) {
            elementTagname = getTagNameWithPrefix("field");
        } else if (type == XpathContainerImpl.SELECTOR) {
            elementTagname = getTagNameWithPrefix("selector");
        } else {
            //NOTE: this case should never occur, this is just a safe guard
            elementTagname = getTagNameWithPrefix(SchemaTags.getSchemaComponentType(this.getSchemaComponentType()));
        }
        return toXMLRepresentation(document, elementTagname);
    }

    /**
     * Same as above except that the tag name is given.
     */
    Node /*@override@*/ toXMLRepresentation(Document document, String elementTagname) {

        Element element = document.createElement(elementTagname);

        // The xpath and id attributes are written only when set. The annotation, if any, becomes
        // the element's only child.
        if (fvalue != null) {
            element.setAttribute("xpath", fvalue);
        }
        if (getID() != null) {
            element.setAttribute("id", getID());
        }
        if (getAnnotation() != null) {
            element.appendChild(getAnnotation().toXMLRepresentation(document));
        }

        return element;
    }

} // XpathContainerImpl
