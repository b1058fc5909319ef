/*
 * Handles a restriction element under complexContent: it marks the complex type as derived by
 * restriction before the shared start logic runs. It also reports a simpleType or facet child,
 * which this context does not accept, as a forbidden descendant.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.ForbiddenDescendant;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.DerivationCategory;
import com.ibm.xml.ecm.schema.FacetCategory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class is invoked whenever the parser encounters a restriction tag in the
 * schema document which is  a child of a complexContent tag.
 */
public class ComplexContentRestriction_ElementHandler extends ComplexContentChildren_ElementHandler {

    protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName, String rawName, Attributes atts) {
        // Tags outside the schema namespace get no handler and no error.
        if ( !com.ibm.sketch.parser.Util.isSchemaNS(uri) ) return null;
        SchemaComponent_ElementHandler elementHandler = super.getTopElementElementHandler(uri, localName, rawName, atts);
        // The error is raised only when the shared lookup found no handler; for example a
        // minInclusive tag has a known facet type and is reported, and null is still returned.
        if ( elementHandler == null ) {
            if ( localName.equals("simpleType") ||
                 SchemaTags.getFacetType(localName) != FacetCategory.UNKNOWN ) {
                ForbiddenDescendant descendant =
                    new ForbiddenDescendant(localName, "restriction", "complexContent");
                errHandler.error(new SketchSAXParseException(null,
                                                             locator,
                                                             descendant,
                                                             getPath(),
                                                             getPreviousCurrentNode()));
            }
        }

        return elementHandler;
    }

    protected void mainCharacters(char[] ch, int start, int length) throws SAXException {
        // This and the next two overrides only pass through to the inherited behavior.
        super.mainCharacters(ch, start, length);
    }

    protected void mainIgnorableWhitespace(char[] ch, int start, int length) throws SAXException {
        super.mainIgnorableWhitespace(ch, start, length);
    }

    protected void mainProcessingInstruction(String target, String data) throws SAXException {
        super.mainProcessingInstruction(target, data);
    }

    /**
     * @see com.ibm.sketch.parser.ElementHandler#mainStartElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    protected void mainStartElement(String uri, String localName, String rawName, Attributes atts) throws SAXException {
        // derivation by restriction
        this.complexTypeWhereToAddInfo.setDerivationType(DerivationCategory.RESTRICTION);
        // The derivation type is set before the shared start logic, so the spec already records it
        // when the base type and content model are set.
        super.mainStartElement(uri, localName, rawName, atts);
    }

    ComplexContentRestriction_ElementHandler(ComplexTypeSpec cpxType, boolean mattValue) {
        super(cpxType, mattValue);
    }

    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
