package com.ibm.xml.enc.type;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base class for all XML Security XML Encryption types.
 */
public abstract class Type 
{

    //
    // Data
    //

    /** Base. */
    private Element fBase;

    //
    // Package methods
    //

    /** Initialize. */
    /* package */ void init(Element element) {
        // Holds the source element. Subclass overrides call this first. It stays null for objects
        // built by default constructors.
        this.fBase = element;
    } // init(Element);

    //
    // Public methods
    //

    /** Returns the base element. */
    public Element getBase() {
        // Returns null unless the object was read from an element.
        return this.fBase;
    } // getBase():Element

    //
    // Public methods
    //

    /** Creates a DOM element from this type given a DOM document. */
    public abstract Element createElement(Document document);

    /* package */ abstract Element _createElement(Document document);

} // class Type
