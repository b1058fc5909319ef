package com.ibm.xml.dsig;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Each Reference object represents a Reference element.
 */

public class Reference
{
    String uri;
    String id;
    String type;
    Document doc;
    Element objectElement;
    Vector transforms;
    String digester;


protected Reference(Document doc, String uri, Element objectElement)
{
    this.doc = doc;
    this.uri = uri;
    this.objectElement = objectElement;
}


/**
 * Sets the Id attribute of the Reference element.
 * @param id The <tt>Id</tt> attribute value.
 */

public void setId(String id)
{
    this.id = id;
}


/**
 * Sets the Type attribute of the Reference element.
 * @param type The <tt>Type</tt> attribute value.
 */

public void setType(String type)
{
    this.type = type;
}


/**
 * Adds a Transform element.
 * @param transform The Transform element to be added.
 */

public void addTransform(Element transform)
{
    if (transforms == null)
	transforms = new Vector();
    transforms.addElement(transform);
}


/**
 * Adds a Transform element. The element is created automatically.
 * @param algorithm The <tt>Algorithm</tt> attribute value of
 * the Transform element.
 */

public void addTransform(String algorithm)
{
    Element transform = doc.createElementNS("http://www.w3.org/2000/09/xmldsig#",
						"Transform");
    transform.setAttribute("Algorithm", algorithm);
    addTransform(transform);
}


/**
 * Adds a XPath Transform element. The parameter is inserted as the
 * content of the XPath child element.
 * @param expression The content of the XPath element.
 */

public void addXPathTransform(String expression)
{
    Element transform = doc.createElementNS("http://www.w3.org/2000/09/xmldsig#",
						"Transform");
    transform.setAttribute("Algorithm", "http://www.w3.org/TR/1999/REC-xpath-19991116");
    Element xpath = doc.createElementNS("http://www.w3.org/2000/09/xmldsig#", "XPath");
    xpath.appendChild(doc.createTextNode(expression));
    transform.appendChild(xpath);
    addTransform(transform);
}


/**
 * Sets the digest method for the resource.
 * @param digester The digest algorithm URI.
 */

public void setDigestMethod(String digester)
{
    this.digester = digester;
}


protected String getDigestMethod()
{
    return digester;
}


/**
 * Gets the Reference element.
 * @return   The Reference element.
 */

public Element getReferenceElement()
{
    Element or = doc.createElementNS("http://www.w3.org/2000/09/xmldsig#", "Reference");
    or.setAttribute("URI", uri);
    if (id != null)
	or.setAttribute("Id", id);
    if (type != null)
	or.setAttribute("Type", type);
    or.appendChild(doc.createTextNode("\n      "));
    if (transforms != null)
    {
	Element transformsElement = doc.createElementNS
		    ("http://www.w3.org/2000/09/xmldsig#", "Transforms");
	for (int i = 0; i < transforms.size(); i++)
	{
	    Element transformElement = (Element) transforms.elementAt(i);
	    transformsElement.appendChild(doc.createTextNode("\n        "));
	    transformsElement.appendChild(transformElement);
	}
	transformsElement.appendChild(doc.createTextNode("\n      "));
	or.appendChild(transformsElement);
	or.appendChild(doc.createTextNode("\n      "));
    }
    Element digestMethod = doc.createElementNS
				("http://www.w3.org/2000/09/xmldsig#", "DigestMethod");
    digestMethod.setAttribute("Algorithm", digester);
    or.appendChild(digestMethod);
    or.appendChild(doc.createTextNode("\n      "));
    or.appendChild(doc.createElementNS("http://www.w3.org/2000/09/xmldsig#", "DigestValue"));
    or.appendChild(doc.createTextNode("\n    "));
    return or;
}


protected Element getObjectElement()
{
    return objectElement;
}


protected boolean isEnvelopedObject()
{
    return objectElement != null;
}
} // class Reference
