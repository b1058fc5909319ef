// Stand-in for the TX parser API's Parser: reads an XML stream into a TXDocument and a DTD
// stream into a DTD.
package com.ibm.xml.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.InputSource;

public class Parser {

    private final String name;

    /** name only labels the error messages. */
    public Parser(String name) {
        this.name = name;
    }

    /** Parses without validation; errors are reported on System.err and the document built so far is returned. */
    public TXDocument readStream(InputStream in) {
        com.ibm.xml.parsers.NonValidatingTXDOMParser p = new com.ibm.xml.parsers.NonValidatingTXDOMParser();
        try {
            p.parse(new InputSource(in));
        } catch (Exception e) {
            System.err.println(name + ": " + e.getMessage());
        }
        return (TXDocument) p.getDocument();
    }

    /** Reads the declarations of an external DTD. */
    public DTD readDTDStream(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; )
            buf.write(b, 0, n);
        DTD dtd = new DTD();
        dtd.parse(buf.toString("UTF-8"));
        return dtd;
    }
}
