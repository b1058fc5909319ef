/*
 * Base for handlers of elements that point at another component by ref. Subclasses create the
 * local component. This class supplies an annotation-only child lookup and attaches the first
 * annotation to that component. Character data, ignorable whitespace and processing instructions
 * inside the element are discarded.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.gen.SchemaComponentGen;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract class Reference_ElementHandler extends LocalComponent_ElementHandler {

    static public final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    Reference_ElementHandler() {
    }

    protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler docH)
      throws SAXException {

        SchemaComponentGen schemaComponent = getLocalComponent();
        // Null when the subclass built nothing, for example after a missing ref; the annotation is
        // then dropped.
        if (schemaComponent != null) {
            if (docH instanceof Annotation_ElementHandler) {
                Annotation anno = (Annotation) docH.getSchemaComponent();        
                // Only the first annotation is kept; later ones leave the existing annotation in
                // place.
                if (schemaComponent.getAnnotation() == null && anno != null)
                    schemaComponent.setAnnotation(anno);
            }
        }
    }

    protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName, String qName,
      Attributes atts) {
      // Elements outside the XML Schema namespace get no handler.
      if (!com.ibm.sketch.parser.Util.isSchemaNS(uri))
          return null;

      return (SchemaComponent_ElementHandler) tagName_DocHandler.get(localName);
    }

    protected void initElementHandlers() {
        // First use registers the annotation handler; later uses call configureAll on the stored
        // handlers instead.
        if (tagName_DocHandler.size() <= 0)
            configureAndStore("annotation", new Annotation_ElementHandler());
        else
            configureAll();
    }

  /**
   * This empty override and the two after it discard text and processing instructions inside a
   * reference element.
   */
  protected void mainCharacters(char ch[], int start, int length) throws SAXException {
  }

  protected void mainIgnorableWhitespace(char ch[], int start, int length) throws SAXException {
  }


  protected void mainProcessingInstruction(String target, String data) throws SAXException {
  }

  protected void mainStartElement(String uri, String localName, String qName, Attributes atts)
      throws SAXException {

    // Subclasses call this through super before reading their attributes, so the handler map is
    // ready before any child is dispatched.
    initElementHandlers();

  }

}
