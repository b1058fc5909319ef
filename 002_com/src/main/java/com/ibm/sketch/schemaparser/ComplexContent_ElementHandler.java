/*
 * Handles a complexContent element inside a complexType. It works out the effective mixed flag
 * from its own mixed attribute or the parent's value. It passes that flag and the target
 * ComplexTypeSpec to the reused extension and restriction child handlers, and keeps the first
 * annotation; ending the element does nothing.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.gen.SchemaComponentGen;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class is invoked whenever the schema parser has encountered a complexContent tag
 * as a direct child of a complexType tag during a parse.
 */

public class ComplexContent_ElementHandler extends LocalComponent_ElementHandler {

    /**
     * @see com.ibm.sketch.parser.ElementHandler#beforeChangingCurrentTopElementElementHandler(com.ibm.sketch.parser.SchemaComponent_ElementHandler)
     */
    protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler prevElementHandler) throws SAXException {
        // The local component is the spec set in mainStartElement.
        SchemaComponentGen schemaComponent = getLocalComponent();
        if (
        ( prevElementHandler instanceof Annotation_ElementHandler)) {
            Annotation annotation = (Annotation) prevElementHandler.getSchemaComponent();
            // Only the first non-null annotation is kept.
            if ( schemaComponent.getAnnotation() == null && annotation != null)
                schemaComponent.setAnnotation(annotation);
        }
    }

    /**
     * @see com.ibm.sketch.parser.ElementHandler#getTopElementElementHandler(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName, String rawName,
            Attributes atts) {
        if (!com.ibm.sketch.parser.Util.isSchemaNS(uri))
            return null;
        // Only annotation, extension and restriction are registered, so any other schema tag
        // yields null.
        return (SchemaComponent_ElementHandler) tagName_DocHandler.get(localName);
    }

    /**
     * Registers the child handlers, or reconfigures them with the current type and mixed value.
     */
    protected void initElementHandlers(boolean mixedAttValue) {
        // The first call creates the child handlers and keeps the extension and restriction
        // instances in fields. Later calls reconfigure them and push the current spec and mixed
        // flag, because the same instances serve every complexContent element.
        if ( tagName_DocHandler.size() <= 0) {
            configureAndStore("annotation", new Annotation_ElementHandler());
            configureAndStore("extension", extension = new ComplexContentExtension_ElementHandler(complexTypeWhereToAddInfo, mixedAttValue));
            configureAndStore("restriction", restriction = new ComplexContentRestriction_ElementHandler(complexTypeWhereToAddInfo, mixedAttValue));
        }
        else {
            configureAll();
            extension.setComplexTypeWhereToAddInfo(complexTypeWhereToAddInfo);
                        extension.setMixed(mixedAttValue);
            restriction.setComplexTypeWhereToAddInfo(complexTypeWhereToAddInfo);
                        restriction.setMixed(mixedAttValue);
        }
    }

    /**
     * @see com.ibm.sketch.parser.ElementHandler#mainEndElement(java.lang.String, java.lang.String, java.lang.String)
     */
    protected void mainEndElement(String uri, String localName, String rawName) throws SAXException {
    }

    /**
     * @see com.ibm.sketch.parser.ElementHandler#mainStartElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    protected void mainStartElement(String uri, String localName, String rawName, Attributes atts) throws SAXException {
        this.restrictionOfAnyType = false;

        // If the complexContent has a mixed attribute then it takes precedence over its parent
        // i.e. of the complexType tag.
        //
        String mixed = atts.getValue("mixed");
        // Only "true", "1", "false" and "0" override the parent complexType's value. Any other
        // value keeps the parent's value.
        boolean mixedAttValue = this.parentMixedAttValue;

        // For example mixed="1" gives true, while mixed="yes" keeps the parent's value.
        if ( mixed != null ) {
            if ( mixed.equals("true") || mixed.equals("1") )
                mixedAttValue = true;
            else if ( mixed.equals("false") || mixed.equals("0") )
                mixedAttValue = false;
        }

        // The spec must be the local component, and the mixed flag settled, before the child
        // handlers are configured.
        setLocalComponent(this.complexTypeWhereToAddInfo);
        initElementHandlers(mixedAttValue);
    }

    /**
     * The flag passed in is the parent complexType's mixed value, used when this element has no
     * usable mixed attribute.
     */
    ComplexContent_ElementHandler(ComplexTypeSpec cpxType, boolean mattValue) {
        this.complexTypeWhereToAddInfo = cpxType;
        this.parentMixedAttValue = mattValue;
    }

    public void setComplexTypeWhereToAddInfo(ComplexTypeSpec cpxType) {
        this.complexTypeWhereToAddInfo = cpxType;
    }

    /**
     * Setters let one handler instance be reused for a later complex type.
     */
    public void setParentMixedValue(boolean mixedAttValue) {
        this.parentMixedAttValue = mixedAttValue;
    }

    protected ComplexTypeSpec complexTypeWhereToAddInfo;

    protected boolean parentMixedAttValue;

    /**
     * Assigned only on the first initElementHandlers call and reconfigured on later ones.
     */
    private ComplexContentChildren_ElementHandler restriction, extension;

    private boolean restrictionOfAnyType = false;

    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
