/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.xerces.util.SymbolTable;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLComponent;
import org.apache.xerces.xni.parser.XMLComponentManager;

/**
 * Binds element and attribute names to namespace URIs from the xmlns attributes in scope, in
 * place (the QName and attribute objects passed in get their uri set), and sends
 * startPrefixMapping / endPrefixMapping around the elements that declare prefixes. Without a
 * document handler it only keeps the namespace context and binds.
 */
public class XMLNamespaceBinder extends XMLDocumentFilterImpl implements XMLComponent {

    public static final String XML_URI = "http://www.w3.org/XML/1998/namespace";
    public static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/";

    private static final String NAMESPACES = "http://xml.org/sax/features/namespaces";
    private static final String SYMBOL_TABLE = "http://apache.org/xml/properties/internal/symbol-table";

    protected SymbolTable fSymbolTable = new SymbolTable();
    protected boolean fNamespaces = true;

    /** Declarations: String[] {prefix ("" for the default), uri}, innermost last. */
    private final List fBindings = new ArrayList();
    /** Size of fBindings before each open element. */
    private final List fContexts = new ArrayList();

    public void reset(XMLComponentManager componentManager) {
        fBindings.clear();
        fContexts.clear();
        Object table = componentManager.getProperty(SYMBOL_TABLE);
        if (table instanceof SymbolTable) fSymbolTable = (SymbolTable) table;
        try {
            fNamespaces = componentManager.getFeature(NAMESPACES);
        } catch (RuntimeException e) {
            fNamespaces = true;
        }
    }

    public String[] getRecognizedFeatures() {
        return new String[] {NAMESPACES};
    }

    public void setFeature(String featureId, boolean state) {
        if (NAMESPACES.equals(featureId)) fNamespaces = state;
    }

    public String[] getRecognizedProperties() {
        return new String[] {SYMBOL_TABLE};
    }

    public void setProperty(String propertyId, Object value) {
        if (SYMBOL_TABLE.equals(propertyId) && value instanceof SymbolTable) fSymbolTable = (SymbolTable) value;
    }

    /** The URI bound to the prefix ("" for the default namespace), or null. */
    public String getURI(String prefix) {
        if ("xml".equals(prefix)) return XML_URI;
        if ("xmlns".equals(prefix)) return XMLNS_URI;
        for (int i = fBindings.size() - 1; i >= 0; i--) {
            String[] b = (String[]) fBindings.get(i);
            if (b[0].equals(prefix)) return b[1].length() > 0 ? b[1] : null;
        }
        return null;
    }

    public void startElement(QName element, XMLAttributes attributes) throws XNIException {
        if (!fNamespaces) {
            super.startElement(element, attributes);
            return;
        }
        pushContext(attributes);
        bind(element, attributes);
        super.startElement(element, attributes);
    }

    public void emptyElement(QName element, XMLAttributes attributes) throws XNIException {
        if (!fNamespaces) {
            super.emptyElement(element, attributes);
            return;
        }
        pushContext(attributes);
        bind(element, attributes);
        super.emptyElement(element, attributes);
        popContext();
    }

    public void endElement(QName element) throws XNIException {
        if (!fNamespaces) {
            super.endElement(element);
            return;
        }
        element.uri = element.rawname != null ? getURI(element.prefix != null ? element.prefix : "") : element.uri;
        super.endElement(element);
        popContext();
    }

    /** Opens the element's context with its xmlns attributes; returns the number of declarations. */
    private int pushContext(XMLAttributes attributes) {
        fContexts.add(Integer.valueOf(fBindings.size()));
        int count = 0;
        for (int i = 0; i < attributes.getLength(); i++) {
            String raw = attributes.getQName(i);
            String prefix = null;
            if ("xmlns".equals(raw)) prefix = "";
            else if (raw != null && raw.startsWith("xmlns:")) prefix = fSymbolTable.addSymbol(raw.substring(6));
            if (prefix != null) {
                String uri = fSymbolTable.addSymbol(attributes.getValue(i));
                fBindings.add(new String[] {prefix, uri});
                super.startPrefixMapping(prefix, uri);
                count++;
            }
        }
        return count;
    }

    private void popContext() {
        int size = ((Integer) fContexts.remove(fContexts.size() - 1)).intValue();
        while (fBindings.size() > size) {
            String[] b = (String[]) fBindings.remove(fBindings.size() - 1);
            super.endPrefixMapping(b[0]);
        }
    }

    private void bind(QName element, XMLAttributes attributes) {
        element.uri = getURI(element.prefix != null ? element.prefix : "");
        QName name = new QName();
        for (int i = 0; i < attributes.getLength(); i++) {
            attributes.getName(i, name);
            if ("xmlns".equals(name.rawname) || "xmlns".equals(name.prefix)) name.uri = XMLNS_URI;
            else name.uri = name.prefix != null ? getURI(name.prefix) : null;
            attributes.setName(i, name);
        }
    }
}
