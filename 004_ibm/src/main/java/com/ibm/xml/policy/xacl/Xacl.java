package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import java.util.Vector;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XACL Class.
 *
 */
class Xacl
{
	private Policy m_Policy;
	private Rule [] m_Rule;
	private String [] m_ObjectHref;
	private Node [] m_TargetNode;
	private int m_TargetNodeSize;

	/**
	 * To make an instance of Xacl based on an input xacl element.
	 *
	 * @param		Element				a <code>xacl</code> element.
	 * @param		Policy				an policy object that the xacl element belongs to.
	 * @param		DOMHandler			a DOMHandler object having an application policy.
	 * @exception	XaclException		the element must be in a valid format.
	 **/
	Xacl(Element element, Policy policy, DOMHandler policy_DH) throws XaclException
	{
		m_Policy = policy;

		Import(element, policy_DH);
	}

	/**
	 * To get the policy object that the xacl element belongs to.
	 *
	 * @return		Policy		The policy object that the xacl element belongs to.
	 **/
	Policy getPolicy()
	{
		return m_Policy;
	}

	/**
	 * To get all of the rule elements corresponding to this Xacl.
	 *
	 * @return		Rule []		Rule objects in this Xacl object.
	 **/
	Rule [] getRules()
	{
		return m_Rule;
	}

	/**
	 * To import data structure from the input xacl element.
	 *
	 * @param		Element				a <code>xacl</code> element.
	 * @param		DOMHandler			a DOMHandler object having an application policy.
	 * @exception	XaclException		the element must be in a valid format.
	 */
	private void Import(Element element, DOMHandler policy_DH) throws XaclException
	{
		Vector tmp;
		Vector rule;

		/* get the list of <object> elements */
		tmp = Util.getElementsByTagNameNS(element, "http://www.trl.ibm.com/projects/xml/xacl", "object");
		m_ObjectHref = new String [tmp.size()];
		for(int i=0;i<m_ObjectHref.length;i++)
		{
			m_ObjectHref[i] = ((Element)tmp.elementAt(i)).getAttribute("href");
		}

		/* array of node lists */
		NodeList [] nodelist = new NodeList [m_ObjectHref.length];

		int accumulatedsize = 0;

		/* select nodes */
		for(int i=0;i<m_ObjectHref.length;i++)
		{
			try
			{
				// The object element is passed as the namespace node, so prefixes in the href
				// resolve through that element's in-scope namespace declarations.
				nodelist[i] = (NodeList)XPathAPI.selectNodeList(policy_DH.getDocument(), m_ObjectHref[i], (Element)tmp.elementAt(i));
			}
			catch(Exception e)
			{
				// Any XPath failure is reported as NODE_NOT_FOUND with the offending href.
				throw new XaclException(XaclException.NODE_NOT_FOUND, "while importing the policy (" + m_ObjectHref[i] + ")");
			}

			// Selected nodes must be elements or attributes. Attributes named xmlns or xmlns:* are
			// rejected, and any other node type aborts the import.
			for(int j=0;j<nodelist[i].getLength(); j++)
			{
				if(nodelist[i].item(j).getNodeType() == Node.ELEMENT_NODE)
				{
				}
				else if(nodelist[i].item(j).getNodeType() == Node.ATTRIBUTE_NODE)
				{
					Attr a = (Attr)nodelist[i].item(j);
					if(a.getName().equals("xmlns") || a.getName().startsWith("xmlns:"))
					{
						// do not accept xmlns attribute and namespace
						throw new XaclException(XaclException.OBJECT_IS_XMLNS, "(" + m_ObjectHref[i] + ")");
					}
				}
				else
				{
					throw new XaclException(XaclException.OBJECT_IS_UNSUPPORTED, "(" + m_ObjectHref[i] + ")");
				}

			}

			if(nodelist[i] != null)
			{
				accumulatedsize = accumulatedsize + nodelist[i].getLength();
			}
			else
			{
				throw new XaclException(XaclException.NODE_NOT_FOUND, "while importing the policy (" + m_ObjectHref[i] + ")");
			}
		}

		/* reset this node list */
		m_TargetNode = new Node [accumulatedsize];

		/* copy node lists into this node list according to href */
		int j = 0;
		for(int i=0;i<m_ObjectHref.length;i++)
		{
			if(nodelist[i] != null)
			{
				for(int k=0;k<nodelist[i].getLength();k++)
				{
					m_TargetNode[j+k] = nodelist[i].item(k);
				}
				j = j + nodelist[i].getLength();
			}
		}
		m_TargetNodeSize = m_TargetNode.length;

		/* register all xacl objects in the accessbility list of the specified policy object */
		for(int i=0;i<m_TargetNodeSize;i++)
		{
			m_Policy.putXacl(m_TargetNode[i], this);
		}

		/* get the list of <rule> elements */
		rule = Util.getElementsByTagNameNS(element, "http://www.trl.ibm.com/projects/xml/xacl", "rule");
		m_Rule = new Rule [rule.size()];

		for(int i=0;i<m_Rule.length;i++)
		{
			m_Rule[i] = new Rule( (Element)rule.elementAt(i), this);
		}
	}

	/**
	 * To perform a standard query with this Xacl object.
	 *
	 * @param	AccessReq			an <code>access_request</code> object.
	 * @param	Node				the node in the document.
	 * @param	DecisionList		a DecisionList object to be filled.
	 * @param	DOMHandler			a DOMHandler including an application policy.
	 * @param	Element				an element in the system policy for logging.
	 * @exception	XaclException		thrown if an error comes from each element.
	 */
	void standard_query(AccessRequest accessreq, Node context, DecisionList decision, DOMHandler policy_DH, Element status) throws XaclException
	{
		// Rules are queried in document order, each adding to the same decision list.
		for(int i=0;i<m_Rule.length;i++)
		{
			m_Rule[i].standard_query(accessreq, context, decision, policy_DH, status);
		}
	}

}
