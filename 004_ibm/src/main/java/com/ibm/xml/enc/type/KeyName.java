/*
 * Models a signature-namespace element whose only content is a key name held as text: reading
 * takes the element's string value, and writing emits that value as a single text node.
 */
package com.ibm.xml.enc.type;

import com.ibm.dom.util.DOMUtil;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Xml-Encryption Type - KeyName.
 *
 *
 */

public class KeyName
    extends Type {
    
    //
    // Constants
    //
    
    /** Type. */
    private static final String TYPE = "KeyName";
    
    //
    // Data
    //
    
    /** Name. */
    private String fName;
    
    //
    // Constructor
    //
    
    public KeyName() {
    }
    public KeyName(Element element) {
        if (element == null) {
            throw new NullPointerException("Element not specified");
        }
        if (!isOfType(element)) {
            throw new IllegalArgumentException("Not KeyName element");
        }
        
        init(element);
        
        // The string value comes from DOMUtil. An empty result leaves fName null, so an empty
        // KeyName reads back as having no name and is written with no text node.
        String text = DOMUtil.getStringValue(element);
        if (text.length() > 0) {
            fName = text;
        }
    }
    public static boolean isOfType(Element elem) {
        String ns = elem != null ? elem.getNamespaceURI() : null;
        String localName = ns != null ? elem.getLocalName() : null;
        return ns != null && ns.equals("http://www.w3.org/2000/09/xmldsig#") && 
               localName != null && localName.equals(TYPE);
    }
    /**
     * The attributes are not inspected; only the reported namespace URI and local part decide.
     */
    public static boolean isOfType(QName elem, XMLAttributes attrs) {
        return elem != null && elem.uri != null && elem.uri.equals("http://www.w3.org/2000/09/xmldsig#") &&
                              elem.localpart != null && elem.localpart.equals(TYPE);
    }
    
    //
    // Getters/setters
    //
    
    public void setName(String text) {
        fName = text; 
    }
    public String getName() { 
        return fName; 
    }
    
    //
    // Create
    //
    
    public Element createElement(Document doc) {
        Element elem = null;
        if (doc != null) {
            elem = _createElement(doc);
            // A null document gives null; otherwise the signature namespace is declared as the
            // element's default.
            elem.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2000/09/xmldsig#");
        }
        return elem;
    }
    
    /**
     * KeyInfo calls this form when it writes its children, so no namespace declaration is added
     * here.
     */
    Element _createElement(Document doc) {
        Element elem = doc.createElementNS("http://www.w3.org/2000/09/xmldsig#", TYPE);
        if (fName != null) {    
            elem.appendChild(doc.createTextNode(fName));    
        }
        return elem;
    }
}
