/*
 * Builds an Annotation component from an annotation element. mainStartElement readies the
 * documentation and appinfo child handlers and creates an empty annotation. Each child component
 * that is an appinfo or documentation is appended to it, and children outside the schema namespace
 * get no handler.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.appinfo;
import com.ibm.xml.ecm.schema.documentation;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
* 3.15.2.XML Representation of Annotation Schema Components
* 	<annotation
* 	id = ID
* 	{any attributes with non-schema namespace . . .}>
* 	Content: (appinfo | documentation)*
* </annotation>
*/
public class Annotation_ElementHandler extends LocalComponent_ElementHandler {

   public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";


   Annotation_ElementHandler() {
      super();
   }


   protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler childHandler) throws SAXException {

      Annotation annotation = (Annotation)getLocalComponent();

      SchemaComponent component = childHandler.getSchemaComponent();
      // Components of any other type are ignored, and the order of the children is kept.
      if(component instanceof appinfo)
         annotation.addInfo((appinfo)component);
      else if(component instanceof documentation)
         annotation.addInfo((documentation)component);

   }


   /**
    * Looks up the handler by local name only, returning null for unknown tags and for non-schema
    * namespaces.
    */
   protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName, String fullName, Attributes attrs) {
      if(!com.ibm.sketch.parser.Util.isSchemaNS(uri)) {
        return null;

      }
      return (SchemaComponent_ElementHandler)tagName_DocHandler.get(localName);
   }


   protected void initElementHandlers() {
      // The two handlers are created once; later calls reconfigure them through configureAll.
      if(tagName_DocHandler.size() <= 0) {
         configureAndStore("documentation", new Documentation_ElementHandler());
         configureAndStore("appinfo", new Appinfo_ElementHandler());
      }
      else {
         configureAll();
      }
   }


   protected void mainEndElement(String uri, String localName, String fullName) throws SAXException {
      super.mainEndElement(uri, localName, fullName);
   }


   protected void mainStartElement(String uri, String localName, String fullName, Attributes attrs)throws SAXException {

      initElementHandlers();

      // A new annotation is created for each annotation element, after the child handlers are
      // ready.
      setLocalComponent(factory.createAnnotation());

   }


}
