/*
 * Handles a local schema component whose only recognized child is an annotation. mainStartElement
 * only registers or reconfigures the child handlers. getTopElementElementHandler hands each
 * schema-namespace child to the handler stored for its local name, and
 * beforeChangingCurrentTopElementElementHandler copies the first non-null annotation onto the
 * local component.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.gen.SchemaComponentGen;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *  Class LocalElementTEMPLATE_ElementHandler
 *  
 * Extends LocalComponent_ElementHandler
 * 
 * Template handler for a local component; it only handles an annotation child.
 */
public class LocalElementTEMPLATE_ElementHandler extends LocalComponent_ElementHandler
{
    public static final String copyright =
        "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    LocalElementTEMPLATE_ElementHandler()
    {
    }
    
    protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler currentTopElementHandler)
        throws SAXException
    {
        SchemaComponentGen localComponent = getLocalComponent();
        if (currentTopElementHandler instanceof Annotation_ElementHandler)
        {
            Annotation anno =
                (Annotation) currentTopElementHandler.getSchemaComponent();
            if (localComponent.getAnnotation() == null && anno != null)
            {
                localComponent.setAnnotation(anno);
            }
            
        }
    }
    
    protected SchemaComponent_ElementHandler getTopElementElementHandler(
        String namespaceName,
        String localName,
        String qName,
        Attributes atts)
    {
        if (!com.ibm.sketch.parser.Util.isSchemaNS(namespaceName))
        {
            return null;
        }
        // Any local name other than annotation has no stored handler and gives null.
        return (SchemaComponent_ElementHandler) tagName_DocHandler.get(localName);
    }
    
    protected void initElementHandlers()
    {
        // Handlers are created once, on the first call while the map is empty; later calls
        // reconfigure the handlers already stored.
        if (tagName_DocHandler.size() <= 0)
        {
            configureAndStore("annotation", new Annotation_ElementHandler());
        }
        else
        {
            configureAll();
        }
    }
    
    protected void mainStartElement(
        String namespaceName,
        String localName,
        String qName,
        Attributes atts)
        throws SAXException
    { 
        // No attributes are read and no local component is set here.
        initElementHandlers();
    } 
}
