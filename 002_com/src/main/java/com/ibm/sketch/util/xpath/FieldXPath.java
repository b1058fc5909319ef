package com.ibm.sketch.util.xpath;

import org.apache.xerces.util.SymbolTable;

/**
 * The xpath of a field: like a selector, but it may end with an attribute step.
 */
public class FieldXPath extends XPath {
    public FieldXPath(String xpath, SymbolTable symbolTable, NamespacesScope context) throws XPathException {
        super(xpath, symbolTable, context);
    }

    protected org.apache.xerces.impl.xpath.XPath parse(String xpath, SymbolTable symbolTable, NamespacesScope context) throws org.apache.xerces.impl.xpath.XPathException {
        return new org.apache.xerces.impl.xs.identity.Field.XPath(xpath, symbolTable, context);
    }
}
