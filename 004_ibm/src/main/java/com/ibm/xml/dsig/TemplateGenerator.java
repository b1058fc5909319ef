/*
 * Builds XML Signature templates inside the factory Document. A caller sets the default digest
 * method, the canonicalization and signature method URIs, and an optional KeyInfoGenerator,
 * registers References, and then asks for SignedInfo, Manifest or the whole Signature element.
 * Each built element is cached in a field and returned unchanged on later calls, so references
 * added afterwards do not alter it. getSignatureElement relies on getSignedInfoElement to create
 * the Signature root as a side effect, and then appends SignatureValue, KeyInfo and each distinct
 * enveloped Object. Whitespace text nodes indent the output by two spaces per level.
 */
package com.ibm.xml.dsig;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The TemplateGenerator class offers easy generation of &lt;SignedInfo&gt;
 * elements or &lt;Signature&gt; templates.
 */
public class TemplateGenerator {

  /**
   * Registered References in insertion order, null until the first addReference; both SignedInfo
   * and Manifest building walk this same list.
   */
  Vector references;

  String defaultDigestAlgorithm;
  String canonicalizationURI;
  String signatureMethod;
  KeyInfoGenerator keyGen;

  /**
   * Owns every element and text node created here; it must be set before any create or build call,
   * since those dereference it.
   */
  Document factory;

  /**
   * Null means either not yet built or the last build attempt failed and was reset.
   */
  Element signedInfoElement;
  Element manifestElement;
  /**
   * Created by getSignedInfoElement, not by getSignatureElement, so it can be non-null while still
   * lacking SignatureValue and Objects.
   */
  Element signatureElement;

  /**
   * True once getSignatureElement has completed the Signature element.
   */
  private boolean signatureBuilt;


  /**
   * Leaves every field null; the setters must supply at least the document, the canonicalizer and
   * the signature method before building.
   */
  public TemplateGenerator() {
  }


  /**
   * Constructs the TemplateGenerator.
   */
  public TemplateGenerator(Document factory,
			   String defaultDigestMethod,
			   String c14nURI,
			   String sigMethod) {
    this();
    setDocument(factory);
    setDefaultDigestMethod(defaultDigestMethod);
    setCanonicalizer(c14nURI);
    setSignatureMethod(sigMethod);
  }


  /**
   * Constructs the TemplateGenerator.
   */
  public TemplateGenerator(Document factory,
			   String defaultDigestMethod,
			   String c14nURI,
			   String sigMethod,
			   KeyInfoGenerator keyGen) {
    this();
    setDocument(factory);
    setDefaultDigestMethod(defaultDigestMethod);
    setCanonicalizer(c14nURI);
    setSignatureMethod(sigMethod);
    setKeyInfoGenerator(keyGen);
  }


  /**
   * Sets the default digest method (or null if none used).
   */
  public void setDefaultDigestMethod(String method) {
    defaultDigestAlgorithm = method;
  }


  /**
   * Creates a Reference to the given URI.
   */
  public Reference createReference(
				   String resourceName) {
    // The null object marks this as a non-enveloped reference, so getSignatureElement adds no
    // Object for it.
    Reference ref = new Reference(factory, resourceName, null);
    ref.setDigestMethod(defaultDigestAlgorithm);
    return ref;
  }


  /**
   * Creates a Reference for an enveloped Object, using its Id attribute.
   */
  public Reference createReference(
				   Element object) {
    // DOM getAttribute returns an empty string for a missing attribute, hence the length check;
    // Id="obj1" yields the URI "#obj1".
    String idname = object.getAttribute("Id");
    if (idname == null || idname.length() == 0)
      throw new IllegalArgumentException("This Object element has no Id attribute.");
    Reference ref = new Reference(factory, "#"+idname, object);
    ref.setDigestMethod(defaultDigestAlgorithm);
    return ref;
  }


  /**
   * Creates a Reference for an enveloped Object with the given Id.
   */
  public Reference createReference(
				   Element object,
				   String idname) {
    // The Id is taken from the argument, and the Object's own Id attribute is neither read nor set
    // here.
    if (idname == null || idname.length() == 0)
      throw new IllegalArgumentException("This Object element has no Id attribute.");
    Reference ref = new Reference(factory, "#"+idname, object);
    ref.setDigestMethod(defaultDigestAlgorithm);
    return ref;
  }


  /**
   * Wraps an arbitrary node with an &lt;Object&gt; element.
   */
  public Element wrapWithObject(Node node,
				  String idname) {
    // Declares the dsig prefix and sets xmlns="" so that descendants without a namespace do not
    // inherit the dsig default namespace.
    Element object = createElementNS("dsig:Object");
    object.setAttributeNS("http://www.w3.org/2000/xmlns/",
			  "xmlns:dsig",
			  "http://www.w3.org/2000/09/xmldsig#");
    object.setAttributeNS("http://www.w3.org/2000/xmlns/",
			  "xmlns", "");
    object.setAttribute("Id", idname);
    // A node from another document is deep-imported as a copy, while a node already in the factory
    // is moved, because appendChild detaches it from its old parent.
    if (factory != node.getOwnerDocument()) {
      // A Document node cannot itself be imported, so its children are imported one by one
      // instead.
      if (node.getNodeType() == Node.DOCUMENT_NODE) {
	Node child = node.getFirstChild();
	while (child != null) {
	  // Skip DocType declaration.
	  if (child.getNodeType() != Node.DOCUMENT_TYPE_NODE)
	    object.appendChild(factory.importNode(child, true));
	  child = child.getNextSibling();
	}
	return object;
      }
      object.appendChild(factory.importNode(node, true));
    } else {
      object.appendChild(node);
    }
    return object;
  }


  /**
   * Adds a &lt;Reference&gt; element for signature/manifest.
   */
  public void addReference(Reference ref) {
    // Rejects null here so the failure does not surface later inside getReferenceElement during
    // building.
    if (ref == null) {
      throw new NullPointerException();
    }
    if (references == null) {
      references = new Vector();
    }
    references.addElement(ref);
  }


  /**
   * Removes all the registered &lt;Reference&gt; elements.
   */
  public void removeAllReferences() {
    // Cached SignedInfo, Manifest and Signature elements are kept, so they still list the old
    // references.
    if (references != null) {
      references.removeAllElements();
    }
  }


  /**
   * Sets the canonicalization algorithm URI.
   */
  public void setCanonicalizer(String c14nURI) {
    canonicalizationURI = c14nURI;
  }


  /**
   * Sets the &lt;SignatureMethod&gt; algorithm URI
   */
  public void setSignatureMethod(String algoURI) {
    signatureMethod = algoURI;
  }


  /*
   * Sets the &lt;KeyInfo&gt; element generator.
   */
  public void setKeyInfoGenerator(KeyInfoGenerator kgen) {
    keyGen = kgen;
  }


  /**
   * Sets the Document instance for "factory".
   */
  public void setDocument(Document factory) {
    this.factory = factory;
  }


  /**
   * Returns the Document instance of "factory".
   */
  public Document getDocument() {
    return factory;
  }


  /**
   * Returns the &lt;SignedInfo&gt; element. It can be used for
   * generating signatures or being inserted to &lt;Object&gt;s.
   */
  synchronized public Element getSignedInfoElement() {
      if (signedInfoElement != null) {
	  return signedInfoElement;
      }
      // This Signature root is what getSignatureElement later completes.
      signatureElement = createElementNS("Signature");
      signatureElement.setAttributeNS("http://www.w3.org/2000/xmlns/",
				      "xmlns",
				      "http://www.w3.org/2000/09/xmldsig#");
      signatureElement.appendChild(factory.createTextNode("\n  "));
      signedInfoElement = createElementNS("SignedInfo");
      signatureElement.appendChild(signedInfoElement);
      Element parent = signedInfoElement;
      try {
        parent.appendChild(factory.createTextNode("\n    "));

	// These checks run after some children were already appended, so the catch below discards the
	// partial elements and a later call rebuilds from scratch.
	if (canonicalizationURI == null) {
	  throw new RuntimeException("You must specify a " +
				     "CanonicalizationMethod in this " +
				     "implementation.");
	}
	Element canonicalization = createElementNS("CanonicalizationMethod");
	canonicalization.setAttribute("Algorithm", canonicalizationURI);
        parent.appendChild(canonicalization);
        parent.appendChild(factory.createTextNode("\n    "));

	if (signatureMethod == null) {
	  throw new RuntimeException("You must specify a SignatureMethod.");
	}
	Element sigmethod = createElementNS("SignatureMethod");
	sigmethod.setAttribute("Algorithm", signatureMethod);
        parent.appendChild(sigmethod);
        parent.appendChild(factory.createTextNode("\n    "));

	if (references == null || references.size() == 0) {
	  throw new RuntimeException("No resources are registered.");
	}
	// With two references, "\n    " follows the first and "\n  " follows the last, so the closing
	// tag lines up with its parent.
	for (int i = 0; i < references.size(); i++) {
	  Reference ref = (Reference) references.elementAt(i);
	  Element item = ref.getReferenceElement();
	  parent.appendChild(item);
	  parent.appendChild(i == references.size()-1
			       ? factory.createTextNode("\n  ")
			       : factory.createTextNode("\n    ") );
	}
      } catch (RuntimeException e) {
	signedInfoElement = null;
	signatureElement = null;
	throw e;
      }
      return signedInfoElement;
  }


  /**
   * Returns the &lt;Manifest&gt; element.
   */
  synchronized public Element getManifestElement() {
      if (manifestElement != null) {
	  return manifestElement;
      }
      // The Manifest carries its own default namespace declaration because it can be placed
      // independently of any Signature.
      manifestElement = createElementNS("Manifest");
      manifestElement.setAttributeNS("http://www.w3.org/2000/xmlns/",
				      "xmlns",
				      "http://www.w3.org/2000/09/xmldsig#");
      Element parent = manifestElement;
      {
        parent.appendChild(factory.createTextNode("\n    "));

	if (references == null || references.size() == 0) {
	  // Cleared before throwing so that a retry after adding references builds a fresh Manifest.
	  manifestElement = null;
	  throw new RuntimeException("No resources are registered.");
	}
	for (int i = 0; i < references.size(); i++) {
	  Reference ref = (Reference) references.elementAt(i);
	  Element item = ref.getReferenceElement();
	  parent.appendChild(item);
	  parent.appendChild(i == references.size()-1
			       ? factory.createTextNode("\n  ")
			       : factory.createTextNode("\n    ") );
	}
      }
      return manifestElement;
  }


  /**
   * Returns the &lt;Signature&gt; element.
   */
  synchronized public Element getSignatureElement() {
      // Both conditions are needed, since signatureElement alone only means getSignedInfoElement
      // has run.
      if (signatureElement != null && signatureBuilt) {
	  return signatureElement;
      }
      // Builds SignedInfo if needed, and throws for missing methods or References, so references is
      // non-null below.
      getSignedInfoElement(); // This sets "signatureElement".
      Element parent = signatureElement;
      {
	parent.appendChild(factory.createTextNode("\n  "));
        parent.appendChild(createElementNS("SignatureValue"));

	if (keyGen != null) {
	  parent.appendChild(factory.createTextNode("\n  "));
	  parent.appendChild(keyGen.getKeyInfoElement(factory));
	}

	// Tracks Objects already appended; when two References share one Object element, it is
	// appended only once.
	Vector objectRecords = new Vector(this.references.size());
        for (int i = 0; i < references.size(); i++) {
          Reference ref = (Reference) references.elementAt(i);
          if (!ref.isEnvelopedObject()) {
            continue;
          }
          Element object = ref.getObjectElement();
          if (contains(objectRecords, object)) {
            continue;
          }
          objectRecords.addElement(object);
	  parent.appendChild(factory.createTextNode("\n  "));
          parent.appendChild(object);
        }
	parent.appendChild(factory.createTextNode("\n"));
      }
      // Set only after every child is appended, so an exception above leaves the next call to
      // retry the completion.
      signatureBuilt = true;
      return signatureElement;
  }


  /**
   * Compares by identity, so two distinct but equal-looking Object elements both count as
   * separate.
   */
  static final private boolean contains(Vector v, Object obj) {
    for (int i = 0; i < v.size(); i++) {
      if (v.elementAt(i) == obj) {
	return true;
      }
    }
    return false;
  }


  /**
   * Every element goes into the xmldsig namespace; the qname may carry a prefix, as with
   * "dsig:Object".
   */
  final private Element createElementNS(String qname) {
      return factory.createElementNS("http://www.w3.org/2000/09/xmldsig#", qname);
  }

}
