package com.ibm.xml.dsig;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Finds the element that carries an ID value in a document; used for same-document references
 * ("#id", xpointer(id('id'))) and the XPath id() function.
 */
public interface IDResolver {
    /** @return the element whose ID is id, or null */
    Element resolveID(Document doc, String id);
}
