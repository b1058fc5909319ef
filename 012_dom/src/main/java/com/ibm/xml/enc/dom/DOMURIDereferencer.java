/*
 * Resolves URI references met during decryption into data for the transform chain. dereference
 * splits the URI at '#': a non-empty document part is fetched by URL, as raw bytes when there is
 * no fragment or parsed into a DOM when there is one, while an empty document part means the
 * document that holds the encrypted data. Fragments of the form xpointer(/), xpointer(id('x')) or
 * a bare id pick the node; ids go through resolveId, which tries the context's registered ids,
 * then DOM ids, then a depth-first search driven by the two tables of known id attributes. When a
 * TransformContext is stored in the context, mightFixTree is called on the chosen node before it
 * is turned into a node set.
 */
package com.ibm.xml.enc.dom;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.crypto.Data;
import javax.xml.crypto.OctetStreamData;
import javax.xml.crypto.URIDereferencer;
import javax.xml.crypto.URIReference;
import javax.xml.crypto.URIReferenceException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.enc.dom.DOMDecryptContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * DOM-specific implementation of javax.xml.crypto.URIDereferencer 
 *
 */
public class DOMURIDereferencer implements URIDereferencer
{
    private static final String NS_XML = "http://www.w3.org/XML/1998/namespace";

    private DocumentBuilder db;

    /**
     * Each row holds a namespace URI, an element local name or "*" for any element in that
     * namespace, and the name of an unprefixed attribute read with hasAttribute and
     * getAttributeNode.
     */
    private static final String [][] KNOWN_IDATTRS = {
        {"http://www.w3.org/2000/09/xmldsig#", "*", "Id"},
        {"http://www.w3.org/2001/04/xmlenc#", "*", "Id"},
        {"urn:oasis:names:tc:SAML:1.0:assertion", "Assertion", "AssertionID"},
        {"urn:oasis:names:tc:SAML:1.0:protocol", "Request", "RequestID"},
        {"urn:oasis:names:tc:SAML:1.0:protocol", "Response", "ResponseID"},
        {"http://www.ebxml.org/BusinessProcess", "ProcessSpecification", "name"},
        {"http://www.ebxml.org/BusinessProcess", "*", "nameID"},
        {"http://www.w3.org/1999/xhtml", "*", "id"}
    };
    
    /**
     * Each row holds the namespace URI and local name of a namespace-qualified attribute that
     * counts as an id on any element, whatever the element's own namespace.
     */
    private static final String [][] KNOWN_GLOBAL_IDATTRS = {
        {"http://schemas.xmlsoap.org/ws/2002/07/utility", "Id"},
        {"http://schemas.xmlsoap.org/ws/2003/06/utility", "Id"},
        {"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd", "Id"},
        {"http://www.w3.org/XML/1998/namespace", "id"}
    };

    // singleton instance that can be used for all dereferencing
    static final URIDereferencer INSTANCE = new DOMURIDereferencer();

    /**
     * Private, so within this class instances come only from the shared INSTANCE; this is why the
     * parser field must be guarded by parse's lock.
     */
    private DOMURIDereferencer()
    {
    }

    public Data dereference(URIReference uriReference, XMLCryptoContext context) throws URIReferenceException
    {
        // The TransformContext is optional; every later use checks it for null.
        TransformContext tc = (TransformContext) context.get(TransformContext.class);

        String uri = uriReference.getURI();
        if (uri == null)
        {
            throw new URIReferenceException("Null URI is not supported by this implementation.  Implement your own URIDereferencer.");             
        }
        
        // The cast is needed because the same-document base is taken from getEncryptedData, which
        // only DOMDecryptContext offers.
        if (!(context instanceof DOMDecryptContext))
        {
           throw new URIReferenceException("This URIDereferencer implementation requires DOMDecryptContext " + context.getClass().getName());              
        }
        
        // If the encrypted data node is itself a Document it is used as is; otherwise its owner
        // document is used.
        Node node = ((DOMDecryptContext) context).getEncryptedData();
        if (node.getNodeType() != Node.DOCUMENT_NODE) 
            node = node.getOwnerDocument();

        Document contextDoc = (Document) node;
        Document elementDoc;
        String   docUri;
        String   fragment = null;

        // The split is at the first '#'. For example "doc.xml#abc" gives docUri "doc.xml" and
        // fragment "abc", while "#" gives docUri "" and an empty fragment that becomes null.
        int p = uri.indexOf('#');
        if (p >= 0)
        {
            docUri = uri.substring(0, p);
            fragment = uri.substring(p+1);
            if (fragment.length() == 0) fragment = null;
        }
        else
            docUri = uri;

        if (docUri.length() > 0)
        {
            try
            {
                URL url;
                // A relative docUri such as "b.xml" is resolved against the context's base URI
                // when one is set.
                if (context.getBaseURI() != null)
                    url = new URL(new URL(context.getBaseURI()), docUri);
                else
                    url = new URL(docUri);

                // Without a fragment the external resource is not parsed; its stream and content
                // type are returned directly as octets.
                if (fragment == null)
                {
                    URLConnection conn = url.openConnection();
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    return new OctetStreamData(is, url.toExternalForm(), conn.getContentType());
                }
                else
                    elementDoc = parse(url.toExternalForm());  //need parsed document if fragment...
            } 
            catch (Exception e)
            {
                // Any failure in URL building, connecting or parsing is wrapped so callers see
                // only URIReferenceException.
                throw new URIReferenceException(e);
            }
        }
        else
        {
            elementDoc = contextDoc;
            // An empty URI, or one that is just "#", selects the whole context document, converted
            // with false as the second toNodeSet argument.
            if (fragment == null) // Fast track same-document without a fragment...
            {
                if (tc != null)
                    tc.mightFixTree(elementDoc);
                return TransformUtil.toNodeSet(elementDoc, false);
            }
        }

        // Only this exact string selects the whole document with true; any other xpointer text
        // goes through the id parser below.
        if (fragment.equals("xpointer(/)"))
        {
            if (tc != null)
                tc.mightFixTree(elementDoc);
            return TransformUtil.toNodeSet(elementDoc, true);
        }

        if (fragment.startsWith("xpointer("))
        {
            String id;
            String s = getIdFromXPointer(fragment);
            if (s == null)
                throw new URIReferenceException("No support for specified XPointer expression: '" + fragment + "'");
            id = s;

            // Passing contextDoc lets resolveId use the context's registered ids only when the
            // target document is the same one.
            Element target = resolveId((DOMCryptoContext) context, contextDoc, elementDoc, id);

            if (target == null)
                throw new URIReferenceException("Can't resolve ID: '" + id + "' in '" + docUri + "'");

            if (tc != null)
                tc.mightFixTree(target);
            return TransformUtil.toNodeSet(target, true);
        }
        else
        {
            // A bare fragment is treated as an id and converted with false, unlike the xpointer
            // forms above, which pass true.
            Element target = resolveId((DOMCryptoContext) context, contextDoc, elementDoc, fragment);
            
            if (target == null)
                throw new URIReferenceException("Can't resolve ID: '" + fragment + "' in '" + docUri + "'");
 
            if (tc != null)
                tc.mightFixTree(target);
            return TransformUtil.toNodeSet(target, false);
        }
    }

    /**
     * Synchronized because db is built lazily and then shared by every caller of the single
     * instance.
     */
    private synchronized Document parse(String uri) throws SAXException, ParserConfigurationException, IOException 
    {
        if (db == null)
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            dbf.setExpandEntityReferences(true);
            // do not resolve external entities or DTDs of referenced documents
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            dbf.setXIncludeAware(false);
            db = dbf.newDocumentBuilder();
        }
        return db.parse(uri);
    }

    /**
     * Resolve an ID within a document according to the rules.
     */

    public static Element resolveId(DOMCryptoContext context, Document context_root, Document refRoot, String id)
    {
        // Find the nominated element.
        Element target;

        // For same-document references, try the IDs registered with the
        // context first and then fall back to a search.
        if (refRoot == context_root && context != null)
        {
            // The context lookup comes first, so ids registered with the context win over
            // attributes found in the tree.
            target = context.getElementById(id);
            if (target != null) return target;
        }

        // DOM lookup only finds attributes the parser or the application has marked as ids, so a
        // miss here is common.
        target = refRoot.getElementById(id);
        if (target != null) return target;

        // The fallback walks the whole tree from the root element, so its cost grows with document
        // size.
        return traverseElement(refRoot.getDocumentElement(), id);
    }

    /**
     * Find a node matching against a nominated id to find an ID attribute
     */
    public static Element traverseElement(Element node, String id)
    {
        Element result = null, el;

        // The walk is pre-order and depth-first: a node is tested before its children, so the
        // first match in document order is returned.
        if (id.equals(getIdAttributeValue(node)))
            return node;

        el = DOMUtils.getFirstChildElement(node);

        while (el != null) {
            if ((result = traverseElement(el, id)) != null)
                return result;

            el = DOMUtils.getNextSiblingElement(el);
        }

        return null;
    }

    public static String getIdAttributeValue(Element node)
    {
        String namespaceURI = node.getNamespaceURI();
        String localName = node.getLocalName();
        // The first matching table row decides the value; the global namespaced attributes are
        // checked only when no row applies.
        for (int i=0; i<KNOWN_IDATTRS.length; i++)
        {
            if (KNOWN_IDATTRS[i][0].equals(namespaceURI) && 
                    ("*".equals(KNOWN_IDATTRS[i][1]) || KNOWN_IDATTRS[i][1].equals(localName)) &&
                    node.hasAttribute(KNOWN_IDATTRS[i][2]))
                        {
                Attr a = node.getAttributeNode(KNOWN_IDATTRS[i][2]);
                if (a != null)
                    return a.getNodeValue();
            }
        }
        for (int i=0; i<KNOWN_GLOBAL_IDATTRS.length; i++)
        {
            Attr a = node.getAttributeNodeNS(KNOWN_GLOBAL_IDATTRS[i][0], KNOWN_GLOBAL_IDATTRS[i][1]);
            if (a != null) 
                return a.getNodeValue();
        }
        return null;
    }
    
    /**
     * Recognizes XPointer fragment of the form #xpointer(id('foobar')),
     * which is regarded as equivalent to #foobar.
     * @param identifier initial fragment of document
     * @return unquoted id or null if it does not match
     */
    private static String getIdFromXPointer(String identifier) {
        // Trace for "xpointer(id('foo'))": removing "xpointer(" and the last ")" leaves
        // "id('foo')", the inner part is "'foo'", and stripping the matching quotes yields foo.
        if (!identifier.endsWith(")")) return null;
        String x = identifier.substring("xpointer(".length(), identifier.length()-1);
        x = x.trim();
        if (x.startsWith("id(") && x.endsWith(")")) {
            x = x.substring("id(".length(), x.length()-1).trim();
            // Fewer than three characters cannot hold two quotes around a non-empty id, so "''"
            // and unquoted short ids are rejected.
            if (x.length() < 3) return null;
            char first = x.charAt(0);
            char last = x.charAt(x.length()-1);
            // The id must be wrapped in matching single or double quotes; mixed quotes such as
            // "'foo\"" return null.
            if ((first != '"' && first != '\'') || first != last) return null;
            x = x.substring(1, x.length()-1);
            return x;
        }
        return null;
    }

}
