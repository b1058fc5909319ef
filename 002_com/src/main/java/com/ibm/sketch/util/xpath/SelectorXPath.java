package com.ibm.sketch.util.xpath;

import org.apache.xerces.util.SymbolTable;

/**
 * The xpath of a selector: child and descendant steps to elements only.
 */
public class SelectorXPath extends XPath {
    public SelectorXPath(String xpath, SymbolTable symbolTable, NamespacesScope context) throws XPathException {
        super(xpath, symbolTable, context);
    }

    protected org.apache.xerces.impl.xpath.XPath parse(String xpath, SymbolTable symbolTable, NamespacesScope context) throws org.apache.xerces.impl.xpath.XPathException {
        return new org.apache.xerces.impl.xs.identity.Selector.XPath(xpath, symbolTable, context);
    }
}
