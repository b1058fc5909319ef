/*
 * Applies canonical XML without comments and stores the UTF-8 bytes back in the context. Binary
 * and URI input is serialized as the whole parsed document. A node-set or a single node goes to
 * the subset serializer. Any other content type is an internal error.
 */
package com.ibm.xml.dsig.transform;

import com.ibm.dom.util.XPathCanonicalizer;
import com.ibm.xml.dsig.Transform;
import com.ibm.xml.dsig.TransformContext;
import com.ibm.xml.dsig.TransformException;

/**
 * This class implements W3C Canonicalization algorithm.
 *
 */
public class W3CCanonicalizer2 extends Transform {
    
    public String getURI() {
	return "http://www.w3.org/TR/2001/REC-xml-c14n-20010315";
    }
    
    public String getType() {
        return null;
    }
    
    public String getCharset() {
        return null;
    }
    
    public void transform(TransformContext context) throws TransformException {
	byte[] result;
	switch(context.getType()) {
	case TransformContext.TYPE_BINARY:
	case TransformContext.TYPE_URI:
	    // The flag is withComments: this algorithm omits comments.
	    result = XPathCanonicalizer.serializeAll(context.getDocument(), false);
	    context.setContent(result, "UTF-8");
	    break;
	// Node-set input is passed as it stands, so only the listed nodes reach the serializer rather
	// than the whole document.
	case TransformContext.TYPE_NODESET:
	    result = XPathCanonicalizer.serializeSubset(context.getNodeset(),
						       false);
	    context.setContent(result, "UTF-8");
	    break;
	case TransformContext.TYPE_NODE:
	    result = XPathCanonicalizer.serializeSubset(context.getNode(),
						       false);
	    context.setContent(result, "UTF-8");
	    break;
	default:
	    throw new RuntimeException("Internal Error: Unknown type: " + context.getType());
	}
    }
}
