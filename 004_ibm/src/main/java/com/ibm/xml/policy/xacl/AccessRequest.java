/*
 * Reads an access request element into its parts: the request type, the XPath held in the object's
 * href, the single node that XPath selects in the handler's document, and an optional subject and
 * action. All parsing happens in the constructor, so an instance exists only if the request passed
 * every check. The getters then just return the stored values.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.IDSet;
import com.ibm.xml.policy.util.Util;

import java.net.URL;
import java.util.Vector;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
* This class implements AccessRequest.
* An access_request expression must have query or execute
* in 'type' attribute. 'execute' means that it is a privilege
* to execute something (Action).
*
* <code>AccessRequest</code> has essential information to access a nodeset.
*
*
*/
public class AccessRequest {

	private Element m_ThisElement;
	private String m_Type;
	private String m_Object;
	private URL m_Url;
	private Node m_TargetNode;
	private Subject m_Subject;
	private Action m_Action;
	private DOMHandler m_TargetDocHandler;

	/**
	 * The handler must be set before Import, because target lookup evaluates the object XPath
	 * against its document.
	 */
	AccessRequest(Element n, DOMHandler handler) throws XaclException {
		m_ThisElement = n;
		m_TargetDocHandler = handler;
		Import(n);
	};

	@SuppressWarnings("unchecked")
	private void Import(Element n) throws XaclException {

		if (n == null)
			throw new XaclException(101, "during importing the access requset");
		// getAttribute returns "" for a missing attribute, so an absent type fails the check below
		// with code 105, like any value other than query or execute.
		m_Type = (String)(n.getAttribute(IDSet.TYPE));
		if (m_Type == null)
			throw new XaclException(105, "during importing the access requset");
		if (m_Type.equals(IDSet.QUERY) == false && m_Type.equals(IDSet.EXECUTE) == false)
			throw new XaclException(105, "during importing the access requset");

		Vector vector;
		// Only the first direct object child is read; its href is the XPath for the target.
		vector = Util.getElementsByTagNameNS(n, IDSet.XACL_NS_URI, IDSet.OBJECT);
		if (vector.size() > 0)
			m_Object = (String)(((Element)(vector.elementAt(0))).getAttribute(IDSet.HREF));

		// m_TargetNode is evaluated here.

		Node targetNode = null;
		NodeList nodeList;
		try {
			// Evaluates from the target document's root, with the object element resolving
			// prefixes. Any failure, including having no object child, is reported as 201.
			nodeList = XPathAPI.selectNodeList(m_TargetDocHandler.getDocument().getDocumentElement(), m_Object, (Element)(vector.elementAt(0)));
		} catch (Exception e) {
			throw new XaclException(201, "while importing the access request (" + m_Object + ")");
		}

		// Exactly one node must match: none gives 204 and several give 205.
		if (nodeList == null) {
			throw new XaclException(204, "(" + m_Object + ")");
		} else if (nodeList.getLength() == 0) {
		throw new XaclException(204, "(" + m_Object + ")");
		} else if (nodeList.getLength() != 1) {
			throw new XaclException(205, "(" + m_Object + ")");
		} else {
			m_TargetNode = nodeList.item(0);

			// only element and attribute nodes may be targets
			if (m_TargetNode.getNodeType() != Node.ELEMENT_NODE
				&& m_TargetNode.getNodeType() != Node.ATTRIBUTE_NODE) {
				throw new XaclException(207, "(" + m_Object + ")");
			}

			// Namespace declaration attributes are refused with 208, even though Util.makeXPath
			// can address them.
			if (m_TargetNode.getNodeType() == Node.ATTRIBUTE_NODE
				&& (((Attr)m_TargetNode).getName().equals("xmlns")
				|| ((Attr)m_TargetNode).getName().startsWith("xmlns:"))) {
				throw new XaclException(208, "(" + m_Object + ")");
			}
		}

		// Subject and action are optional; only the first direct child of each is read, and the
		// field stays null when the child is absent.
		vector = Util.getElementsByTagNameNS(n, IDSet.XACL_NS_URI, IDSet.SUBJECT);
		if (vector.size() > 0)
			m_Subject = new Subject((Element)(vector.elementAt(0)));

		vector = Util.getElementsByTagNameNS(n, IDSet.XACL_NS_URI, IDSet.ACTION);
		if (vector.size() > 0)
			m_Action = new Action((Element)(vector.elementAt(0)));
	}

	// public interface

	public String getType() {
		return m_Type;
	}

	public String getObject() {
		return m_Object;
	}

	/**
	 * Returns the same href string as getObject.
	 */
	public String getTargetNodeXPath() {
		return m_Object;
	}

	public Subject getSubject() {
		return m_Subject;
	}

	public Node getTargetNode() {
		return m_TargetNode;
	}

	public Action getAction() {
		return m_Action;
	}

	public Element getElement() {
		return m_ThisElement;
	}
}
