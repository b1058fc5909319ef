/*
 * Names an encryption-namespace reference to a key. Its attributes and children are handled by
 * ReferenceType, so this class supplies only the element name, the type check and the two creation
 * entry points.
 */
package com.ibm.xml.enc.type;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Xml-Encryption Type - KeyReference
 *
 * 
 */

public class KeyReference
   extends ReferenceType {
   
   //
   // Constants
   //
   
   /** Type. */
   private static final String TYPE = "KeyReference";
   
   //
   // Constructor
   //
   
   public KeyReference() {
   }
   public KeyReference(Element element) {
      if (element == null) {
         throw new NullPointerException("Element not specified");
      }
      // The name is checked before the inherited init reads anything from the element.
      if (!isOfType(element)) {
         throw new IllegalArgumentException("Not KeyReference element");
      }
      
      init(element);
   }
   public static boolean isOfType(Element elem) {
      String ns = elem != null ? elem.getNamespaceURI() : null;
      String localName = ns != null ? elem.getLocalName() : null;
      return ns != null && ns.equals("http://www.w3.org/2001/04/xmlenc#") && 
             localName != null && localName.equals(TYPE);
   }
    public static boolean isOfType(QName elem, XMLAttributes attrs) {
        return elem != null && elem.uri != null && elem.uri.equals("http://www.w3.org/2001/04/xmlenc#") &&
                              elem.localpart != null && elem.localpart.equals(TYPE);
    }

   //
   // Creation
   //
   
   public Element createElement(Document doc) {
      // Returns null when no document is given.
      Element elem = null;
      if (doc != null) {
         elem = _createElement(doc);
         elem.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2001/04/xmlenc#");
      }
      return elem;
   }
   
   Element _createElement(Document doc) {
      Element elem = doc.createElementNS("http://www.w3.org/2001/04/xmlenc#", TYPE);
      // The element is created first so that the inherited writer can fill in its attributes and
      // children in place.
      super._createElement(elem, doc);    
      return elem;
   }
}
