/*
 * Builds an AttributeGroupDef from a top-level attributeGroup element of a schema document.
 * mainStartElement prepares the child handlers, creates the definition, sets its name and id and
 * reports a missing name or a present ref. getTopElementElementHandler chooses a handler for each
 * child tag, splitting attribute by its ref and name attributes and rejecting a named nested
 * attributeGroup. beforeChangingCurrentTopElementElementHandler adds the component each child
 * handler built to the definition, and mainEndElement computes the effective wildcard so that an
 * inexpressible intersection is reported.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.AttributeRequiredException;
import com.ibm.sketch.parser.AttrsMutuallyExclusiveException;
import com.ibm.sketch.parser.NameAttributeRequiredForTopComponent;
import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.parser.RefNotAllowedInTopComponentException;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.sketch.parser.UnexpectedAttributesException;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AttributeGroupDef;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.CircularDefinitionException;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.MissingSubComponentException;
import com.ibm.xml.ecm.schema.WildcardIntersectionNotExpressibleException;

import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
* Handles a top-level attributeGroup definition of a schema document.
* Content: (annotation?, ((attribute | attributeGroup)*, anyAttribute?))
*/
public class ATTRIBUTEGROUPDEF_ElementHandler extends TOPCOMPONENT_ElementHandlerImpl {

   public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";


   /**
    * Table keys for the two handlers of the attribute tag, which cannot both be stored under the
    * tag's own name; the attributes on the element decide between them.
    */
   private static final String ATTRIBUTEDECL = "attributeDecl",
                               ATTRIBUTEREF = "attributeRef";


   public ATTRIBUTEGROUPDEF_ElementHandler() {
      super();
   }


   ATTRIBUTEGROUPDEF_ElementHandler(Document rootDocument) {
      super(rootDocument);
   }


   ATTRIBUTEGROUPDEF_ElementHandler(Document rootDocument, boolean resursive) {
      super(rootDocument, resursive);
   }



   /**
    * Dispatches on the child handler's type and skips any null component; only the first
    * annotation is kept, while a later anyAttribute replaces the earlier wildcard.
    */
   protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler childHandler) throws SAXException {
      AttributeGroupDef attGroupDef = (AttributeGroupDef)topComponent;
      if (childHandler instanceof Annotation_ElementHandler) {
         Annotation annotation = (Annotation)childHandler.getSchemaComponent();
         if (topComponent.getAnnotation() == null && annotation != null)
            topComponent.setAnnotation(annotation);
      }
      else if (childHandler instanceof AttributeGroupRef_ElementHandler) {
         AttributeGroupRef subAttrGroupRef = (AttributeGroupRef)childHandler.getSchemaComponent();
         if (subAttrGroupRef != null) {
            attGroupDef.addAttributeGroupRef(subAttrGroupRef);
            // Each reference is checked through Util.checkReference after it is added; for a local
            // attribute declaration only its type reference, when present, is checked.
            Util.checkReference(subAttrGroupRef);
         }
      }
      else if (childHandler instanceof AttributeDecl_ElementHandler) {
         LocalAttributeDecl attributeDecl = (LocalAttributeDecl)childHandler.getSchemaComponent();
         if (attributeDecl != null) {
            attGroupDef.addAttributeDecl(attributeDecl);
            DatatypeRef typeRef = attributeDecl.getTypeRef();
            if (typeRef != null) {
               Util.checkReference(typeRef);
            }
         }
      }
      else if (childHandler instanceof AttributeRef_ElementHandler) {
         AttributeRef attributeRef = (AttributeRef)childHandler.getSchemaComponent();
         if (attributeRef != null) {
            attGroupDef.addAttributeRef(attributeRef);
            Util.checkReference(attributeRef);
         }
      }
      else if (childHandler instanceof AttributeWildcard_ElementHandler) {
         AttributeWildcard wildcard = (AttributeWildcard)childHandler.getSchemaComponent();
         if (wildcard != null)
            attGroupDef.setAttributeWildcard(wildcard);
      }
   }


   protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName, String fullName, Attributes attrs) {

      super.getTopElementElementHandler(uri, localName, fullName, attrs);

      // Children from any other namespace get no handler and so are not parsed.
      if(!com.ibm.sketch.parser.Util.isSchemaNS(uri)) {
         return null;
      }

      // The prefix is used only to build the element name shown in the error message.
      NameWithPrefix qname = NameWithPrefix.toNameWithPrefix(fullName);
      String prefix = qname.getPrefix();

      // A nested attributeGroup must be a reference, so a name is reported and the child skipped;
      // without a name it falls through to the table entry for attributeGroup, the reference
      // handler.
      if (localName.equals("attributeGroup")) {
         String name = attrs.getValue("name");
         if (name != null) {
            AttributesImpl unexpectedAttrs = new AttributesImpl();
            unexpectedAttrs.addAttribute("", "name" ,"name", "CDATA", "");
            UnexpectedAttributesException ex = new UnexpectedAttributesException(new NameWithPrefix(prefix, "attributeGroup").toString(), unexpectedAttrs, fullName);
            errHandler.error(new SketchSAXParseException(null, locator, ex, getPath(), getPreviousCurrentNode()));
            return null;
         }
      }
      else if (localName.equals("attribute")) {
         // name and ref are mutually exclusive and one is required
         String ref = attrs.getValue("ref"),
                name = attrs.getValue("name");
         // ref alone selects the reference handler and name alone the declaration handler; neither
         // or both is reported as an error and the child is skipped.
         if (ref != null && name == null) {
            return (SchemaComponent_ElementHandler)tagName_DocHandler.get(ATTRIBUTEREF);
         }
         else if (ref == null && name != null) {
            SchemaComponent_ElementHandler edh = (SchemaComponent_ElementHandler)tagName_DocHandler.get(ATTRIBUTEDECL);
            if (edh instanceof AttributeDecl_ElementHandler)
               ((AttributeDecl_ElementHandler)edh).setParent(topComponent);
            return edh;
         }
         else if (ref == null && name == null) {
            AttributeRequiredException ex = new AttributeRequiredException(fullName, new String[] {"ref", "name"});
            errHandler.error(new SketchSAXParseException(null, locator, ex, getPath(), getPreviousCurrentNode()));
            return null;
         }
         else {
            AttributesImpl extraAttrs = new AttributesImpl();
            extraAttrs.addAttribute("", "name" ,"name", "CDATA", "");
            extraAttrs.addAttribute("", "ref", "ref", "CDATA", "");
            AttrsMutuallyExclusiveException ex = new AttrsMutuallyExclusiveException(fullName, extraAttrs);
            errHandler.error(new SketchSAXParseException(null, locator, ex, getPath(), getPreviousCurrentNode()));
            return null;
         }
      }

      // Reached only for tags other than attribute; a tag with no table entry gets null.
      return (SchemaComponent_ElementHandler)tagName_DocHandler.get(localName);
   }


   protected void initElementHandlers() {
      // Handlers are created on first use; later calls reconfigure the stored ones through
      // configureAll instead of creating new handlers.
      if(tagName_DocHandler.size() <= 0) {
         configureAndStore("annotation", new Annotation_ElementHandler());

         configureAndStore("attributeDecl", new AttributeDecl_ElementHandler());
         configureAndStore("attributeRef", new AttributeRef_ElementHandler());
         configureAndStore("attributeGroup", new AttributeGroupRef_ElementHandler());
         configureAndStore("anyAttribute", new AttributeWildcard_ElementHandler());
      }
      else {
         configureAll();
      }
   }


   public static void main(String[] args) throws Exception {}


   protected void mainCharacters(char[] ch, int start, int length)throws SAXException { super.mainCharacters(ch, start, length); }


   protected void mainEndElement(String uri, String localName, String fullName)throws SAXException {
      super.mainEndElement(uri, localName, fullName);
      // Of the three exceptions, only an inexpressible wildcard intersection is reported to the
      // error handler; the other two are printed only in debug mode.
      try {
         // Computed only to report an inexpressible wildcard intersection.
         ((AttributeGroupDef)topComponent).getEffectiveWildcard();
      }
      catch (CircularDefinitionException ex) { if(Debug.DEBUG) ex.printStackTrace(System.err); }
      catch (WildcardIntersectionNotExpressibleException ex) { errHandler.error(new SketchSAXParseException(null, locator, ex, getPath(), getCurrentNode())); }
      catch (MissingSubComponentException ex) { if(Debug.DEBUG) ex.printStackTrace(System.err); }
   }


   /**
    * Ignorable whitespace is dropped here, not passed on to the superclass.
    */
   protected void mainIgnorableWhitespace(char[] ch, int start, int length)throws SAXException {}


   protected void mainProcessingInstruction(String target, String data)throws SAXException { super.mainProcessingInstruction(target, data); }


   protected void mainStartElement(String uri, String localName, String fullName, Attributes attrs)throws SAXException {
      super.mainStartElement(uri, localName, fullName, attrs);

      // Child handlers must be ready before any child element of the group arrives.
      initElementHandlers();

      String name = attrs.getValue("name"),
             id = attrs.getValue("id"),
             ref = attrs.getValue("ref");

      AttributeGroupDef attributeGroupDef = factory.createAttributeGroupDef();
      // Set before the checks below so the child callbacks, which cast topComponent, work on this
      // definition.
      setTopComponent(attributeGroupDef);

      if (name != null) {
         attributeGroupDef.setNCName(name);
      }
      else {
         // A missing name is reported, but the unnamed definition is still created and added.
         NameAttributeRequiredForTopComponent ex = new NameAttributeRequiredForTopComponent(fullName);
         errHandler.error(new SketchSAXParseException(null, locator, ex, getPath(), getCurrentNode()));
      }

      if (ref != null) {
         // The ref error is reported with no path and no node, unlike the other errors here.
         RefNotAllowedInTopComponentException ex = new RefNotAllowedInTopComponentException(fullName, ref, name);
         errHandler.error(new SketchSAXParseException(null, locator, ex, null, null));
      }

      addTopComponent(attributeGroupDef);

      if (id != null)
         attributeGroupDef.setID(id);

   }


}
