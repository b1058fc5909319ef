package com.ibm.xmi.xmi11temp.impl;

import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.XMISerializer;
import com.ibm.xml.parser.TXDocument;

import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds a TXDocument from an XMIDocument. Objects reached only through references are queued and
 * written afterwards under the root.
 */
public class XMIDOMSerializerImpl implements XMISerializer
{

// Where the resultant DOM should be stored.
protected XMIDocument xmiDocument = null;

// XML specific stored DOM document.
protected TXDocument domDocument;

// Objects already serialized in this pass.
protected Vector serializedObjects = new Vector();

// Objects referenced in this serialization pass that have not been
// serialized yet (like idrefs).
protected Vector deferredObjects = new Vector();

// Used to provide unique namespace names when a new one comes along.
protected int namespaceCount = 0;

private static final String XMI_CONTENT = "xmi:Content"; //$NON-NLS-1$

/**
 * Constructor for XMIDOMSerializerImpl.
 */
public XMIDOMSerializerImpl()
{
  super();
}

/**
 * XMIDOMSerializerImpl constructor comment.
 */
public XMIDOMSerializerImpl(XMIDocument xdoc)
{
  super();

  // Set the XMI document.
  setDocument(xdoc);
}
/**
 * Keeps each object in at most one of the two lists, so no object is written twice.
 */
protected void addDeferredObject(Object dobj)
{
  // If this object has neither been serialized nor deferred yet,
  // add it to the deferred objects.
  if (!(serializedObjects.contains(dobj) || deferredObjects.contains(dobj)))
    deferredObjects.addElement(dobj);
}

private final String ENCODING = "UTF-8";

/**
 * This method constructs the actual DOM related to the
 * XMIDocument and returns it - this method is externally
 * called.
 */
public TXDocument createDOM(XMIDocument xdoc)
{
  DeferredAttributeSerialization das;

  // Create a new DOM and store it.
  domDocument = new TXDocument();

  // Insert the XML header.
  serializeXMIHeader(domDocument);

  // Serialize document, via this serializer object...
  // has to be done before any deferred objects can be evaluated.
  xdoc.serializeDocument(this, new RootSerialization("documentRoot", domDocument)); //$NON-NLS-1$

  // Find the Content element
  NodeList rootNodeList = domDocument.getDocumentElement().getChildNodes();
  // Whenever deferred objects remain, the root must have a Content child, because its parent is
  // where they are written.
  int size = rootNodeList.getLength();
  Element firstContentElement = null;
  for (int i=0; i<size; i++)
  {
    Element child = (Element)rootNodeList.item(i);
    if ("Content".equals(child.getNodeName()) || XMI_CONTENT.equals(child.getNodeName())) //$NON-NLS-1$
    {
        firstContentElement = child;
        break;
    }
  }

  // Serialize the objects that were referenced but not yet serialized.
  while (deferredObjects.size() > 0)
  {

    // Deferred objects are serialized under the parent of the
    // Content element.
    das = new DeferredAttributeSerialization(
        "Content", //$NON-NLS-1$
        firstContentElement.getParentNode());

    // Each pass must take the first entry off deferredObjects, through markObjectSerialized, or
    // this loop never ends.
    xdoc.serializeDeferredObject((RefObjectExtnImpl)deferredObjects.firstElement(), this, das);

  }

  // Return document to caller
  return domDocument;
}

public TXDocument getDOMDocument()
{
  return domDocument;
}

/**
 * @return com.ibm.xmi.xmi11temp.XMIDocument
 */
public XMIDocument getXMIDocument()
{
  return xmiDocument;
}

/**
 * Repeated calls only add duplicates to serializedObjects, which does not change the contains
 * checks in addDeferredObject.
 */
public void markObjectSerialized(Object o)
{
  // Moves the object from the deferred objects to the serialized ones.
  if (deferredObjects.contains(o))
    deferredObjects.removeElement(o);

  serializedObjects.addElement(o);
}

/**
 * @return java.lang.String
 */
public String newNamespaceName()
{
  // Per-instance counter: the first call gives "ns1", the next "ns2".
  return ("ns" + String.valueOf(++namespaceCount)); //$NON-NLS-1$
}
/**
 * Builds the DOM of the current XMIDocument and returns it as a string,
 * or null if printing fails.
 */
public String serialize()
{
  try
    {
      StringWriter sw = new StringWriter();
      // Builds up the current serializators in-memory DOM to an
      // output stream.
      createDOM(xmiDocument).printWithFormat(sw);
      return sw.getBuffer().toString();
    }
  catch (IOException ie)
    {
      // A failure to print gives null, not an exception.
      return null;
    }
}

/**
 * Builds the DOM of the current XMIDocument and writes it into the file
 * designated by path.
 */
public void serialize(String path)
{
  try
    {
      // Builds up the current serializators in-memory DOM to an
      // output stream.
      FileWriter fw = new FileWriter(path);
      try
        {
          createDOM(xmiDocument).printWithFormat(fw);
        }
      finally
        {
          fw.close();
        }
    }
  catch (IOException ie)
    {
      // An IOException ends the call silently.
      return;
    }
}
/**
 * serializeAttribute method comment.
 */
public Object serializeAttribute(String name, Object serializationPoint)
{
  // Creates a deferred attribute serialization context which
  // allows for further element serialization within a given
  // attribute point.
  return new DeferredAttributeSerialization(name, (Element) serializationPoint);
}
/**
 * Creates an element for the object under the given serialization point
 * and sets its id and uuid attributes.
 */
public Object serializeObject(Object dObject, String tagName, String id,
                              String uuid,Object serializationPoint)
{
  DeferredAttributeSerialization das =
    (DeferredAttributeSerialization) serializationPoint;
  Node node = das.serializeAsNode();
  // Marked before the element is built, which also removes it from deferredObjects.
  markObjectSerialized(dObject); // this guards against loops
  Element elem = getDOMDocument().createElement(tagName);
  node.appendChild(elem);

  // set extended shorthand attribute for id and uuid
  if (id != null)
    elem.setAttribute("xmi:id", id); //$NON-NLS-1$
  if (uuid != null)
    elem.setAttribute("xmi:uuid", uuid); //$NON-NLS-1$

  markObjectSerialized(dObject);
  return elem;
}
/**
 * Serializes the string as an attribute at the serialization point, or as an element of its own
 * when the attribute is already taken (a further value of a many-valued attribute). A namespace
 * declaration (an import made twice) stays an attribute.
 */
public void serializeString(String s, Object serializationPoint)
{

  DeferredAttributeSerialization das =
    (DeferredAttributeSerialization) serializationPoint;
  if (!das.attributeName.startsWith("xmlns") && ((Element) das.parentNode).getAttributeNode(das.attributeName) != null)
    das.parentNode.appendChild(getDOMDocument().createElement(das.attributeName)).appendChild(getDOMDocument().createTextNode(s));
  else
  das.serializeAsAttribute(s);
}
/**
 * The document itself serves as the header node.
 */
public Node serializeXMIHeader(TXDocument document)
{
  // Sets the XML version of the document.
  document.setVersion("1.0"); //$NON-NLS-1$

  // stores the DOM in UTF-8
  document.setEncoding(ENCODING); 

  // Returns the header Node to the caller of the DOM insertion.
  return document;
}
/**
 * serializeXMIReference method comment.
 */
public Object serializeXMIReference(
  Object dObject,
  String tagName,
  String id,
  Object serializationPoint,
  boolean usePreferredXMIRepresentation)
{
  // The attribute form is used only when the preferred representation is not asked for and the
  // point allows it. An id starting with '#' is a local reference, so its object is queued to be
  // written even if containment never reaches it.
  DeferredAttributeSerialization das =
    (DeferredAttributeSerialization) serializationPoint;

  // Serialize as an attribute unless a node is required.
  if (((!usePreferredXMIRepresentation) && !das.mustSerializeAsNode()))
    {
      // The reference starts with a pound, so it expresses an IDREF.
      if (id.startsWith("#")) //$NON-NLS-1$
        {
          // Add an deferred object that has yet to be created.
          if (dObject!=null)
              addDeferredObject(dObject);
        }
      das.serializeAsAttribute(id);
      return null;
    }
  // Must be serialized as a node (tag).
  else
    {
      // Find the current point of serialization, specifically the
      // DOM portion it points at.
      Node node = das.serializeAsNode();
      // Create a tag in the DOM as represented by the tagName passed in.
      Element elem = node.getOwnerDocument().createElement(tagName);
      node.appendChild(elem);
      // set XMI extended shorthand: IDREF or href XMI references
      if (id.startsWith("#")) //$NON-NLS-1$
        {
          // It's an IDREF, so print idref
          if (dObject!=null)
          addDeferredObject(dObject);
          // Example: id "#a1" gives xmi:idRef="a1"; any other id is written whole as xmi:href.
          elem.setAttribute("xmi:idRef", //$NON-NLS-1$
            id.substring(1, id.length()));
        }
      else
        // the id parameter is being treated as a URI
        elem.setAttribute("xmi:href", id); //$NON-NLS-1$

      // Return the element as the current point of serialization.
      return elem;
    }
}

public void setDocument(XMIDocument xdoc)
{
  // Sets the XMI document the current serializator is working on,
  // used for MOF context purposes.
  xmiDocument = xdoc;
}
}
