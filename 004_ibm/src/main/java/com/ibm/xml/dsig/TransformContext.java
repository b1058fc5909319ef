package com.ibm.xml.dsig;

import com.ibm.dom.util.XPathCanonicalizer;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Holds the data being transformed and gives access to the signature context.
 */
public class TransformContext implements URITransportSetter.Receiver {

  // Members

  private SignatureContext scontext;

  /**
   * Only the field matching type is meaningful; clearData nulls them all when the content is
   * replaced.
   */
  private byte[] content;
  private String encoding;
  private Node node;
  private NodeList nodeset;
  private String uri;
  /**
   * One of the TYPE_ constants below, set only by the constructors and setContent.
   */
  private int type;

  // Type identifiers.
  public final static int TYPE_BINARY  = 0;
  public final static int TYPE_URI     = 1;
  public final static int TYPE_NODESET = 2;
  public final static int TYPE_NODE    = 3;

  private TransformContext(SignatureContext scontext) {
    this.scontext = scontext;
    clearData();
  }

  /**
   * Does not touch type; callers set it right after.
   */
  private void clearData() {
    content = null;
    encoding = null;
    node = null;
    nodeset = null;
    uri = null;
  }

  TransformContext(SignatureContext scontext, byte[] content, String encoding) {
    this(scontext);
    this.content = content;
    this.encoding = encoding;
    type = TYPE_BINARY;
  }

  TransformContext(SignatureContext scontext, Node node) {
    this(scontext);
    this.node = node;
    type = TYPE_NODE;
  }

  TransformContext(SignatureContext scontext, String uri) {
    this(scontext);
    this.uri = uri;
    type = TYPE_URI;
  }

  TransformContext(SignatureContext scontext, NodeList nodeset) {
    this(scontext);
    this.nodeset = nodeset;
    type = TYPE_NODESET;
  }


  /**
   * Returns the current content type.
   */
  public int getType() {
    return type;
  }


  /**
   * Indicates whether the content type is TYPE_BINARY or TYPE_URI.
   */
  public boolean isOctetsOrURI() {
    // True for TYPE_URI even though its octets may not have been fetched yet.
    return type == TYPE_BINARY || type == TYPE_URI;
  }


  /**
   * Sets the octet content and its encoding; the type becomes TYPE_BINARY.
   */
  public void setContent(byte[] content, String enc) {
    clearData();
    this.content = content;
    this.encoding = enc;
    type = TYPE_BINARY;
  }


  /**
   * Sets the NodeList content.
   */
  public void setContent(NodeList nodeset) {
    clearData();
    this.nodeset = nodeset;
    type = TYPE_NODESET;
  }


  /**
   * Gets an octet stream.
   */
  public byte[] getOctets() throws TransformException {
    // Converts in place: NODESET and NODE content is serialized once and replaced by octets, so a
    // later getNode sees TYPE_BINARY.
    switch (type) {
    case TYPE_URI:
      // The content is delivered back through setContent.
      try {
        // If the bytes come back through setContent, type becomes TYPE_BINARY, so the fetch is not
        // repeated.
        URITransportSetter.getContent(uri, getEntityResolver(), this);
      } catch (IOException ioe) {
        throw TransformException.create(ioe);
      }
      break;
    case TYPE_BINARY: {
      break;
    }
    case TYPE_NODESET: {
      content = XPathCanonicalizer.serializeSubset(nodeset, false);
      encoding = "UTF-8"; // just in case
      nodeset = null;
      type = TYPE_BINARY;
      break;
    }
    case TYPE_NODE: {
      // We only have the top node.
      content = XPathCanonicalizer.serializeSubset(node, false);
      encoding = "UTF-8"; // just in case
      node = null;
      type = TYPE_BINARY;
      break;
    }
    }
    return content;
  }


  /**
   * Gets the encoding of the content, converting the content to octets first.
   */
  public String getEncoding() throws TransformException {
    // Side effect: the content is turned into octets first, so node or URI content is serialized
    // or fetched here.
    getOctets();
    return encoding;
  }


  /**
   * Gets a node.
   */
  public Node getNode() throws TransformException {
    // Fails once getOctets or getEncoding has converted a node, since type is then TYPE_BINARY.
    if (type != TYPE_NODE) {
      throw new RuntimeException(
          "Internal Error: Type mismatch: requested=TYPE_NODE, type=" + type);
    }
    return node;
  }


  /**
   * Gets a dsig NodeList.
   */
  public NodeList getNodeset() throws TransformException {
    switch (type) {
    case TYPE_URI:
    case TYPE_BINARY: {
      // No subset is known, so the whole parsed document is used.
      return XPathCanonicalizer.toNodeset(getDocument(), null, true);
    }
    case TYPE_NODESET: {
      return nodeset;
    }
    case TYPE_NODE: {
      // The node is a Document or an Element. Same-document content (URI="" or "#id") has no
      // comment nodes.
      Node node = getNode();
      if (node.getNodeType() == Node.DOCUMENT_NODE) {
	return XPathCanonicalizer.toNodeset(node, null, false);
      } else {
	return XPathCanonicalizer.toNodeset(node, null, false);
      }
    }
    default:
      // Reached only if type holds a value outside the four constants.
      throw new RuntimeException("Internal Error: Unknown type: type=" + type);
    }
  }


  /**
   * Gets a document.
   */
  public Document getDocument() throws TransformException  {
    try{
      InputSource src = null;
      // The entity resolver gets first chance at the URI as a system ID. A SAXException from it is
      // ignored and the URI is opened directly.
      if (type == TYPE_URI) {
        if (getEntityResolver() != null) {
          try {
            src = getEntityResolver().resolveEntity(null, uri);
          } catch (SAXException saxe) {}
        }
        if (src == null)
          src = new InputSource(uri);
      } else {
        // The getEncoding calls below repeat no conversion, since getOctets has already produced
        // the octets.
        src = new InputSource(new ByteArrayInputStream(getOctets()));
        if (getEncoding() != null)
          src.setEncoding(getEncoding());
      }
      return scontext.parse(src);
    } catch (IOException ioe) {
      throw TransformException.create(ioe);
    } catch (SAXException saxe) {
      throw TransformException.create(saxe);
    } catch (ParserConfigurationException pce) {
      throw TransformException.create(pce);
    }
  }


  public EntityResolver getEntityResolver() {
    return scontext.getEntityResolver();
  }


  public IDResolver getIDResolver() {
    return scontext.getIDResolver();
  }


  public Element getSignatureElement() {
    return scontext.getSignatureElement();
  }

}
