package com.ibm.xml.dsig.transform;

import com.ibm.dom.util.ExclusiveCanonicalizer;
import com.ibm.xml.dsig.Transform;
import com.ibm.xml.dsig.TransformContext;
import com.ibm.xml.dsig.TransformException;

import java.util.Hashtable;
import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Exclusive XML Canonicalization, without comments. The parameter is an InclusiveNamespaces
 * element whose PrefixList names the prefixes ("#default" for the default namespace) treated as
 * in inclusive canonicalization.
 */
public class ExclusiveC11r extends Transform {
    /** Prefixes of the InclusiveNamespaces PrefixList (prefix to itself), or null. */
    protected Hashtable prefixList = null;
    /** Whether comments are kept. */
    protected boolean wc = false;

    public String getURI() {
        return "http://www.w3.org/TR/2001/xml-exc-c14n.html";
    }

    public void setParameter(Node parameter) {
        if (parameter == null || parameter.getNodeType() != Node.ELEMENT_NODE)
            return;
        Element e = (Element) parameter;
        if (!"InclusiveNamespaces".equals(e.getLocalName() != null ? e.getLocalName() : e.getNodeName()))
            return;
        prefixList = new Hashtable();
        // the recommendation separates prefixes by white space, the 2001 draft by commas
        StringTokenizer st = new StringTokenizer(e.getAttribute("PrefixList"), " \t\r\n,");
        while (st.hasMoreTokens()) {
            String p = st.nextToken();
            prefixList.put(p, p);
        }
    }

    public void transform(TransformContext context) throws TransformException {
        byte[] result;
        switch (context.getType()) {
        case TransformContext.TYPE_BINARY:
        case TransformContext.TYPE_URI:
            result = ExclusiveCanonicalizer.serializeAll(prefixList, context.getDocument(), wc);
            break;
        case TransformContext.TYPE_NODESET:
            result = ExclusiveCanonicalizer.serializeSubset(prefixList, context.getNodeset(), wc);
            break;
        case TransformContext.TYPE_NODE:
            // same-document content: comments are not part of it
            result = ExclusiveCanonicalizer.serializeSubset(prefixList, context.getNode(), false);
            break;
        default:
            throw new RuntimeException("Internal Error: Unknown type: " + context.getType());
        }
        context.setContent(result, "UTF-8");
    }
}
