package com.ibm.xmi.xmi11temp.impl;

import com.ibm.xmi.xmi11temp.NonValidatingTXDOMParser;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXAttribute;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads an XMI DOM in two passes: objects are created while the elements are visited, and
 * attribute settings and object initializations are queued and applied only after the whole tree
 * is read, so references to objects defined later resolve.
 */
public  class XMIDOMParser { 
  
  XMIDocument xmiDocument = null;
  TXDocument domDocument = null;

  // The deferredAttributeSettings is used to solve the problem
  // in which an attribute value references an object that will be created
  // later.
  Vector deferredAttributeSettings = new Vector();

  // Warning currently accumulated for this parsing pass.
  String warnings = "null"; //$NON-NLS-1$

  // Trace mode
  public boolean debug = true;

  /**
   * Local names only; they are matched after being expanded with the XMI namespace
   * "/schemas/xmi.dtd".
   */
  public static String XMIXMI = "XMI"; //$NON-NLS-1$
  public static String XMIHeader = "Header"; //$NON-NLS-1$
  public static String XMIContent = "Content"; //$NON-NLS-1$
  public static String XMIMetaModel = "MetaModel"; //$NON-NLS-1$

  public static String XMIid = "id"; //$NON-NLS-1$
  public static String XMIuuid = "uuid"; //$NON-NLS-1$
  public static String XMIidRef = "idRef"; //$NON-NLS-1$
  public static String XMLHref = "href"; //$NON-NLS-1$
  public static String XMIValue = "value"; //$NON-NLS-1$

public XMIDOMParser() {
	super();
}

/**
 * Constructor for XMIDOMParser.
 */
public XMIDOMParser(XMIDocument xdoc)
{
  super();

  // Sets the XMIDocument
  setDocument(xdoc);
}

public void addDeferredAttributeSetting(DeferredAttributeSetting das)
{

  // Adds this deferred attibute setting to the current list of
  // deferred attribute settings
  this.deferredAttributeSettings.addElement(das);

}

/**
 * A warning returns an indicator (String) that something (a problem)
 * may/did happen during parsing.
 */
public void addWarning(String warning)
{
  // Sets the current warnings to the warnings passed on concetenated
  // with the newly passed warning.
  this.warnings = warnings + warning + "\n"; //$NON-NLS-1$
}

/**
 * Example: namespace "/schemas/xmi.dtd" and local name "XMI" give "/schemas/xmi.dtd#XMI"; with no
 * namespace the result is just "XMI".
 */
public String createExpandedElementName(Element element) {
    TXElement e = (TXElement) element;
    String uri = e.getNSName();
    if (uri==null || uri.length()==0) {
        return e.getNSLocalName();
    } else {
        return uri + '#' + e.getNSLocalName();
    }
}

/**
 * Uses the separator of domDocument, so it only works after a parse has set domDocument.
 */
public String fullName(String first, String second) {
    return first + domDocument.expandedNameSeparator + second;
}

public Vector getDeferredAttributeSettings()
{
  return deferredAttributeSettings;
}

/**
 * @return com.ibm.xmi.xmi11temp.XMIDocument
 */
public XMIDocument getDocument()
{
  return xmiDocument;
}

/**
 * These four are read in the first loop of processMOFClass; every other attribute becomes a MOF
 * attribute setting.
 */
public boolean isAttributeNameAlreadyProcessed(String expandedName) {
    return expandedName.equals(fullName("/schemas/xmi.dtd", XMIid)) //$NON-NLS-1$
        || expandedName.equals(fullName("/schemas/xmi.dtd", XMIuuid)) //$NON-NLS-1$
        || expandedName.equals(fullName("/schemas/xmi.dtd", XMIidRef)) //$NON-NLS-1$
        || expandedName.equals(fullName("/schemas/xmi.dtd", XMLHref)); //$NON-NLS-1$
}

public static void logError(Exception e)
{
  System.out.print(e.getLocalizedMessage());
}

// Picks the DOM parser wrapper depending on which parser classes are available.
public static NonValidatingTXDOMParser newDOMParser() {
    Class parserClass = null;
    try {
        // Only whether this class loads matters: if it does, the 2.0 wrapper is used, otherwise
        // the 1.0 one.
        parserClass = Class.forName("com.ibm.xml.parsers.NonValidatingTXDOMParser"); //$NON-NLS-1$
    } catch (ClassNotFoundException ignore) {}
    if (parserClass == null)
        return new NonValidatingTXDOMParser10();
    else
        return new NonValidatingTXDOMParser20();
}

/**
* Read and process the document inputstream.
*/
public void parse(InputStream docis)
{
  // Creates the DOM document and parsers it (for XML constructs)
  // using the passed document input stream. There should be one
  // document element (root node).
   domDocument = new Parser("xmi").readStream(docis); //$NON-NLS-1$
  // Processes the XML data after the input stream has been
  // scanned and converted to a DOM.
  processXMI(domDocument.getDocumentElement());

}

public void parse(String filename) throws FileNotFoundException
{
  // Reads the input file stream specified form the given filename.
  FileInputStream fis = new FileInputStream(filename);

  // Builds the DOM from the file stream and processes it.
  try {
    domDocument = newDOMParser().parse(fis);
    processXMI(domDocument.getDocumentElement());
  } finally {
    try { fis.close(); } catch (IOException ignore) {}
  }

}
public void parseResource(String resourceName) throws FileNotFoundException
  {
    // The resource is looked up relative to the XMIDocumentImpl class; if it is not found, the
    // name is tried as a file path, which throws FileNotFoundException when that file is missing
    // too.
    InputStream resources =
      XMIDocumentImpl.class.getResourceAsStream(resourceName);
    if (resources == null)
      parse(resourceName);
    else
    {
      // Creates the DOM document and parsers it (for XML constructs)
      // using the passed document input stream. There should be one
      // document element (root node).
      try {
        domDocument = newDOMParser().parse(resources);

        // Processes the XML data after the input stream has been
        // scanned and converted to a DOM.
        processXMI(domDocument.getDocumentElement());
      } finally {
        try { resources.close(); } catch (IOException ignore) {}
      }
    }
  }

public void processDeferredAttributeSettings()
{
  // Retrieves deferred attribute settings for this parsing pass.
  Enumeration e = getDeferredAttributeSettings().elements();

  while (e.hasMoreElements())
    {
      // Entries are applied in the order they were queued, and each must implement
      // DeferredNotification or this cast fails.
      DeferredNotification dns = (DeferredNotification) e.nextElement();
      dns.apply();
    }
}
/**
 * An XML attribute: the raw string is the value, set only when deferred settings are applied.
 */
public void processMOFAttribute(Object target, String attributeName,
                                String value)
{

  // The setting is deferred until all objects of the document exist.
  DeferredAttributeSetting das =
    new DeferredAttributeSetting(attributeName, xmiDocument);

  das.setSubject(target);
  das.setObject(value);

  // adds this to the current list in this parsing instance, to
  // be filled later.
  this.addDeferredAttributeSetting(das);

}
/**
 * Each element child yields its own setting whose value is the object built from it. A string
 * setting is made only if there is no element child; the value attribute wins over the text, and
 * with several text nodes the last one wins. Example: <A.name>foo</A.name> sets "foo". With no
 * children and no value attribute, a setting is queued with no object set.
 */
public void processMOFAttribute(Object target, Element attributeElement)
{
  // Retrieves the atribute elements name (eg Model.Namespace), which is
  // never an attribute (xmi) value, but either (XML) characters or other
  // tags.
  String attributeElementName = attributeElement.getNodeName();
  // get the nodes inside this attribute element
  NodeList nodeList = attributeElement.getChildNodes();
  int numChildren = nodeList.getLength();
  String nodeValue = null;
  boolean only_Text_Child = true;

  // Iterates thru the element's child node list.
  for (int j = 0; j < numChildren; j++)
    {
      Node node = nodeList.item(j);

      // If current child node is an element node (attribute
      // name is in this case a parent for elements and not characters)
      if (node.getNodeType() == Node.ELEMENT_NODE)
        {
          only_Text_Child = false;

          // defer the setting; its value is the object built from the
          // child element
          DeferredAttributeSetting das =
            new DeferredAttributeSetting(attributeElementName, xmiDocument);
          this.addDeferredAttributeSetting(das);

          das.setSubject(target);
          // If the child's class is unknown, processMOFClass returns null and null becomes the
          // value.
          das.setObject(processMOFClass((Element) node));
        }
      else
        {
          // If no element child has been seen so far, remember the
          // text content.
          if (only_Text_Child && (node.getNodeType() == Node.TEXT_NODE))
            nodeValue = node.getNodeValue() ;
        }
    }

  // If there are no children or only non-element children, the value
  // comes from the value attribute or the text content.
  if ((numChildren == 0) || only_Text_Child)
    {
      DeferredAttributeSetting das =
        new DeferredAttributeSetting(attributeElementName, xmiDocument);
      das.setSubject(target);
      // if an XMLValue attribute was found, use that to find the value,
      // rather than the element body
      if (!setSettingValueFromXMLValueAttribute(das, attributeElement))
        {
          // else, if it's simple string content (rather than sub-element
          // content), use that
          if (only_Text_Child && (nodeValue != null))
              das.setObject(nodeValue);
        }
      this.addDeferredAttributeSetting(das);
    }
}
// A MOF class is represented by an XML element in an XMI instance
// condition: XML element
public Object processMOFClass(Element element)
{
  // Get qualified name for the identified element.
  String elementQName = this.createExpandedElementName(element);
  // extract id, href and idRef attributes
  NamedNodeMap attrs = element.getAttributes();
  // Attributes are matched by expanded name, so any prefix bound to the XMI namespace is
  // recognised.
  int numAttrs = attrs.getLength();
  String id = null;
  String uuid = null;
  String idRef = null;
  String href = null;
  boolean hasOtherAttributes = false;

  String newAttrName;
  // Iterate thru the current element's attribute collection.
  for (int j = 0; j < numAttrs; j++)
    {
      Node a = attrs.item(j);
      newAttrName = ((TXAttribute)a).createExpandedName();

      if (newAttrName.equals(this.fullName("/schemas/xmi.dtd", XMIid))) //$NON-NLS-1$
        id = a.getNodeValue();
      else
      	if (newAttrName.equals(this.fullName("/schemas/xmi.dtd", XMIuuid))) //$NON-NLS-1$
        	uuid = a.getNodeValue();
      	else
        if (newAttrName.equals(this.fullName("/schemas/xmi.dtd", XMIidRef))) //$NON-NLS-1$
          idRef = a.getNodeValue();
        else
          if (newAttrName.equals(this.fullName("/schemas/xmi.dtd", XMLHref))) //$NON-NLS-1$
            href = a.getNodeValue();
          else
          	hasOtherAttributes = true ;
    }

  // create the new instance
  Object newObject = null;
  NodeList children = element.getChildNodes();
  int numChildren = children.getLength();


  // create new object -- first try to process the id,href (or idRef) attrs

  // If the element doesn't have an href or an idRef value,
  // instantiate a new object; otherwise create a reference.
  if ((href == null) && (idRef == null))
    {
      // Without href or idRef a new instance is made; id and uuid may each be null.
      try
        {
          newObject = xmiDocument.newInstance(elementQName, id, uuid);
        }
      catch (XMIClassNotFoundException e)
        {
          // An error - the identified XMI class was not found.
          logError(e);
          // An unknown class skips this element and all its children; nothing has been queued for
          // it yet.
          return null;
        }
    }
  else
    {
      // idRef takes precedence over href and is turned into a local reference, e.g. "a1" becomes
      // "#a1", the same form the serializer writes.
      String dirtyidRef = new String();
      // there MUST be either an idRef or an href attribute
      if (idRef != null)
          dirtyidRef = "#" + idRef; //$NON-NLS-1$
      else
        dirtyidRef = href;

      try
        {
          newObject = xmiDocument.newReference(elementQName, dirtyidRef);
        }
      catch (XMIClassNotFoundException e)
        {
          // An error - the identified XMI class was not found.
          logError(e);
          return null;
        }
    }

  // if there are attributes other than id..., href_SLASH_idRef XMI defined
  // ones, process them
  if (hasOtherAttributes)
    for (int j = 0; j < numAttrs; j++)
      {
        // Settings here are named by the qualified name as written, prefix included, not by the
        // expanded name.
        Node a = attrs.item(j);

        if (isAttributeNameAlreadyProcessed(((TXAttribute)a).createExpandedName()))
            ;
        else
          this.processMOFAttribute(newObject, a.getNodeName(),
                                   a.getNodeValue());
      }

  // process the elements that reference other objects
  for (int j = 0; j < numChildren; j++)
    {
      // Child settings are queued before this object's DeferredObjectInitialization, which is
      // added after this loop, so the initialization runs after its own settings are applied.
      Node node = children.item(j);
      if (node.getNodeType() == Node.ELEMENT_NODE)
        processMOFAttribute(newObject, (Element) node);
    }

  // Queue the deferred initialization of the new object.
  this.getDeferredAttributeSettings().addElement(new DeferredObjectInitialization(xmiDocument, newObject));

  // Returns the resultant object created from all of the above work.
  return newObject;

}
// process an XMI element
// element is XMI element
public void processXMI(Element element)
{
  // The root must be the XMI element in the XMI namespace; anything else is rejected before any
  // object is created.
  String currentElementQName = this.createExpandedElementName(element);
  if (!(new StringBuffer("/schemas/xmi.dtd#") //$NON-NLS-1$
			.append(XMIXMI).toString()
			.equals(currentElementQName)))
    throw new RuntimeException("No root <xmi:XMI>"); //$NON-NLS-1$
  processMOFClass(element);
  // Runs only after the whole tree is built, so every referenced object already exists.
  processDeferredAttributeSettings();
}
public void resetDebug()
{
  this.debug = false;
}
public void setDebug()
{
  this.debug = true;
}
/**
 * @param xmiDocument com.ibm.xmi.xmi11temp.XMIDocument
 */
public void setDocument(XMIDocument xmiDocument)
{
  // The target XMI document in which all MOF objects that result
  // from the parsing of this document instance should be represented.
  this.xmiDocument = xmiDocument;
}
/**
 * Route a DeferredAttributeSetting to this Attribute Value using the value of the XMIXMLValue as the settings value, if appropriate
 */
protected boolean setSettingValueFromXMLValueAttribute(DeferredAttributeSetting setting,Element element)
{
  // look up the XMLValue atribute, and use it if there is a suitable setting,
  // instead of processing the elements inside the attribute

  NamedNodeMap attrs = element.getAttributes();
  // Matches an attribute named exactly "value" by its qualified name; the first match wins, and
  // the result tells whether the setting received a value.
  int howManyAttrs = attrs.getLength();
  for (int i = 0; i < howManyAttrs; i++)
    {
      Attr current = (Attr) attrs.item(i);
      if (current.getName().equals(XMIValue))
      {
        setting.setObject(current.getNodeValue());
        return true;
      }
    }

  return false;
}
}
