/*
 * Decodes Base64 content held in a transform context into raw octets, replacing the context's
 * content with the decoded bytes and a null charset. Binary and URI input is decoded straight from
 * its octets. A node-set contributes the values of its text and CDATA nodes, joined in list order.
 * A single node contributes its string value, or an empty string for other node types.
 */
package com.ibm.xml.dsig.transform;

import com.ibm.dom.util.DOMUtil;
import com.ibm.xml.dsig.Base64;
import com.ibm.xml.dsig.Transform;
import com.ibm.xml.dsig.TransformContext;
import com.ibm.xml.dsig.TransformException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class implements Base64Decode transform.
 *
 */
public class Base64Transformer extends Transform {
    
    public String getURI() {
	return "http://www.w3.org/2000/09/xmldsig#base64";
    }
    
    public String getType() {
        return null;
    }
    
    public String getCharset() {
        return null;
    }
    
    public void transform(TransformContext context) throws TransformException {
	switch(context.getType()) {
	  case TransformContext.TYPE_BINARY:
	  case TransformContext.TYPE_URI: {
	    context.setContent(Base64.decode(context.getOctets()), null);
	    break;
	  }
	  case TransformContext.TYPE_NODESET: {
	    NodeList list = context.getNodeset();
	    StringBuffer buffer = new StringBuffer();
	    // Only text and CDATA nodes are gathered, so a set holding an element and its one text
	    // child "QUJD" yields "QUJD" once, not twice.
	    for(int i = 0; i < list.getLength(); i++) {
	      Node n = list.item(i);
	      if(n.getNodeType() == Node.TEXT_NODE ||
		 n.getNodeType() == Node.CDATA_SECTION_NODE) {
		buffer.append(n.getNodeValue());
	      }
	    }
	    context.setContent(Base64.decode(new String(buffer)), null);
	    break;
	  }
	  case TransformContext.TYPE_NODE: {
	    Node node = context.getNode();
	    // Starts empty, so node types outside the listed cases, such as attributes, decode an
	    // empty string.
	    String encoded = "";
	    switch(node.getNodeType()) {
	      case Node.ELEMENT_NODE:
	      case Node.TEXT_NODE:
	      case Node.CDATA_SECTION_NODE:
	      case Node.ENTITY_REFERENCE_NODE:
	      case Node.DOCUMENT_NODE: {
		encoded = DOMUtil.getStringValue(node);
		break;
	      }
              default:
                break;
            }
	    context.setContent(Base64.decode(encoded), null);
	    break;
	  }
	  default:
	    throw new RuntimeException("Internal Error: Unknown type: " + context.getType());
	}
    }
}
