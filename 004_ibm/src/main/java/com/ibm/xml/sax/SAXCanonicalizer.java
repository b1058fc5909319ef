package com.ibm.xml.sax;

import java.io.IOException;
import java.io.Writer;
import java.util.TreeMap;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;

/**
 * A SAX1 document handler that writes the canonical form of the events it receives: start tags
 * with attributes sorted by name, explicit end tags, escaped text and attribute values,
 * processing instructions; no XML declaration, DOCTYPE or comments.
 */
public class SAXCanonicalizer extends HandlerBase {
    private final Writer wr;
    private int depth = 0;
    private boolean afterRoot = false;

    public SAXCanonicalizer(Writer wr) {
        this.wr = wr;
    }

    private void write(String s) throws SAXException {
        try {
            wr.write(s);
        } catch (IOException e) {
            throw new SAXException(e);
        }
    }

    private void escape(char[] ch, int start, int length, boolean attribute) throws SAXException {
        StringBuffer sb = new StringBuffer(length + 16);
        for (int i = start; i < start + length; i++) {
            char c = ch[i];
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append(attribute ? ">" : "&gt;"); break;
            case '"': sb.append(attribute ? "&quot;" : "\""); break;
            case '\t': sb.append(attribute ? "&#x9;" : "\t"); break;
            case '\n': sb.append(attribute ? "&#xA;" : "\n"); break;
            case '\r': sb.append("&#xD;"); break;
            default: sb.append(c);
            }
        }
        write(sb.toString());
    }

    public void startElement(String name, AttributeList atts) throws SAXException {
        TreeMap sorted = new TreeMap();
        for (int i = 0; i < atts.getLength(); i++)
            sorted.put(atts.getName(i), atts.getValue(i));
        write("<" + name);
        for (java.util.Iterator it = sorted.entrySet().iterator(); it.hasNext();) {
            java.util.Map.Entry en = (java.util.Map.Entry) it.next();
            write(" " + en.getKey() + "=\"");
            String v = (String) en.getValue();
            escape(v.toCharArray(), 0, v.length(), true);
            write("\"");
        }
        write(">");
        depth++;
    }

    public void endElement(String name) throws SAXException {
        write("</" + name + ">");
        if (--depth == 0)
            afterRoot = true;
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        if (depth > 0)
            escape(ch, start, length, false);
    }

    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        characters(ch, start, length);
    }

    public void processingInstruction(String target, String data) throws SAXException {
        if (depth == 0 && afterRoot)
            write("\n");
        write("<?" + target + (data != null && data.length() > 0 ? " " + data : "") + "?>");
        if (depth == 0 && !afterRoot)
            write("\n");
    }
}
