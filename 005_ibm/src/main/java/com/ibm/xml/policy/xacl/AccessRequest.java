/*
 * Represents one access_request element: the element it was built from, its type attribute, the
 * target and object hrefs taken from the first matching child elements, and an optional Subject
 * and Action parsed from child elements. The constructor stores the element, creates a DOMHandler
 * over the request's own document, and only then imports, because Import reads the stored element.
 * getTarget opens the target as a stream, and getTargetElement treats the object href as an XPath
 * to resolve to a single element in a caller-supplied document.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
AccessRequest class
<p>
This class manages an <B>access_request</B> element.
*/
public class AccessRequest extends XaclTag {
	private String m_Type;
	private String m_Target, m_Object;
	/**
	 * Holds the element most recently resolved by getTargetElement.
	 */
	private Element m_TargetElement;
	private URL m_Url;
	private Subject m_Subject;
	private Action m_Action;

	// Constructor
	AccessRequest(Element access_request_elem)
	throws XaclException {
		setElement(access_request_elem);
		// DOMHandler over the request's own document
		setDOMHandler(new DOMHandler(access_request_elem.getOwnerDocument()));	
		Import();
	}

	void Import()
	throws XaclException {
		if( getElement() == null)
			throw new XaclException(XaclException.ACCESSREQ_IS_NULL, "during importing the access requset");
		Element e = this.getElement();
		m_Type = e.getAttribute("type");
		if( e == null )
			throw new XaclException(XaclException.MISSING_ACCESS_REQ_ROOT, "during importing the access requset");
		Element[] tmp = Util.getChildElementsByTagName(e, "http://www.trl.ibm.com/projects/xml/xacl", "target");
		if (tmp.length > 0) m_Target = Util.getAttribute(tmp[0], "href");
		tmp = Util.getChildElementsByTagName(e, "http://www.trl.ibm.com/projects/xml/xacl", "object");
		if (tmp.length > 0) m_Object = Util.getAttribute(tmp[0], "href");
		tmp = Util.getChildElementsByTagName(e, "http://www.trl.ibm.com/projects/xml/xacl", "subject");
		if (tmp.length > 0) { m_Subject = new Subject(this); m_Subject.Import(tmp[0]); }
		tmp = Util.getChildElementsByTagName(e, "http://www.trl.ibm.com/projects/xml/xacl", "action");
		if (tmp.length > 0) { m_Action = new Action(this); m_Action.Import(tmp[0]); }
	}

	InputStream getTarget()
	throws MalformedURLException , IOException {
		// m_Target must hold a well-formed URL, or a MalformedURLException escapes before any
		// stream is opened.
		m_Url = new URL(m_Target);
		InputStream is;
		try { is =  m_Url.openStream(); }
		catch (IOException e) {
			// fall back to the URL's path as a local file
			char sepc  = File.separatorChar;
			// The leading slash is dropped and slashes become the platform separator. For example,
			// "file:/C:/d/a.xml" has path "/C:/d/a.xml", which becomes "C:\d\a.xml" on Windows.
			String path = m_Url.getFile().substring(1);
			path = path.replace('/', sepc);
			is = new FileInputStream(path);
		}
		return is;
	}

	public String getType() { return m_Type; }
	public String getObject() { return m_Object; }

	public Subject getSubject() {
		return m_Subject;
	}

	public Element getTargetElement( DOMHandler handler)
			throws XaclException {
		// The object href is used as an XPath expression against the given handler's document; a
		// null result and an empty result both raise the same error.
		Element[] ret = handler.getElementsByXPath(m_Object);

		if (ret == null) {
			throw new XaclException(XaclException.REQUESTED_OBJECT_IS_NULL, "(" + m_Object + ")");
		} else if (ret.length == 0) {
			throw new XaclException(XaclException.REQUESTED_OBJECT_IS_NULL, "(" + m_Object + ")");
		} else if (ret.length != 1) {
			throw new XaclException(XaclException.REQUESTED_OBJECT_IS_NOT_UNIQUE, "(" + m_Object + ")");
		}
		m_TargetElement = ret[0];
		// A selection that is unique but is not an element, such as an attribute or text node, is
		// rejected.
		if (m_TargetElement.getNodeType() != Node.ELEMENT_NODE) {
			throw new XaclException(XaclException.REQUESTED_OBJECT_IS_NOT_ELEMENT, "(" + m_Object + ")");
		}
		return m_TargetElement;
	}

	public Action getAction() {
		return m_Action;
	}
}
