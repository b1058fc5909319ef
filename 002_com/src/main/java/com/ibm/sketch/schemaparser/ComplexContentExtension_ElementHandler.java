package com.ibm.sketch.schemaparser;

import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.DerivationCategory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class is invoked whenever the parser encounters an extension tag in the
 * schema document which is a child of a complexContent tag.
 */
public class ComplexContentExtension_ElementHandler extends ComplexContentChildren_ElementHandler {

    /**
     * Derivation type 1 means extension. mainEndElement runs the all-group limitation checker only
     * for this value.
     */
    protected void mainStartElement(String uri, String localName, String rawName, Attributes atts)
        throws SAXException {

        // derivation by extension
        this.complexTypeWhereToAddInfo.setDerivationType(DerivationCategory.EXTENSION);
        super.mainStartElement(uri, localName, rawName, atts);
    }

    ComplexContentExtension_ElementHandler(ComplexTypeSpec cpxType, boolean mattValue) {
        super(cpxType, mattValue);
    }

    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
