/*
 * Canonicalizes the context's octets by parsing them with SAX and sending the events to a
 * canonicalizing handler, which writes UTF-8 text into a memory buffer. The context's entity
 * resolver and declared encoding apply to the parse, and the buffered bytes replace the content
 * with charset "UTF-8". Parse and I/O failures are rethrown as transform exceptions.
 */
package com.ibm.xml.dsig.transform;

import com.ibm.xml.dsig.Transform;
import com.ibm.xml.dsig.TransformContext;
import com.ibm.xml.dsig.TransformException;
import com.ibm.xml.sax.NamespaceAdapter;
import com.ibm.xml.sax.SAXCanonicalizer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class implements W3C Canonicalization algorithm.
 *
 */
public class W3CCanonicalizer extends Transform {
    
    public String getURI() {
	return "http://www.w3.org/TR/2000/WD-xml-c14n-20000119";
    }
    
    public String getType() {
        return null;
    }
    
    public String getCharset() {
        return null;
    }
    
    public void transform(TransformContext context) throws TransformException {
	// The input length only sets the starting capacity; the buffer grows if the output is larger.
	ByteArrayOutputStream baos = new ByteArrayOutputStream(context.getOctets().length);
	try {
	  Writer wr = new OutputStreamWriter(baos, "UTF-8");
	  // The adapter sits between the parser and the canonicalizer, which is registered as its
	  // document handler.
	  NamespaceAdapter nsa = new NamespaceAdapter(
            new SAXParser());
	  nsa.setEntityResolver(context.getEntityResolver());
	  nsa.setDocumentHandler(new SAXCanonicalizer(wr));
	  InputSource is = new InputSource(new ByteArrayInputStream(context.getOctets()));
	  is.setEncoding(context.getEncoding());
	  nsa.parse(is);
	  // Closing the writer flushes its buffered characters into the byte stream; reading the bytes
	  // before this could lose the end of the output.
	  wr.close();
	} catch(SAXException saxe) {
	  saxe.printStackTrace();
	  throw TransformException.create(saxe);
	} catch(IOException ioe) {
	  throw TransformException.create(ioe);
	}
	context.setContent(baos.toByteArray(), "UTF-8");
    }
}
