package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Rule Class
 *
 */
class Rule
{
	private Xacl m_Xacl;
	private Acl [] m_Acl;
	/**
	 * Maps an action name to a Vector of Acl objects, in the order they were registered.
	 */
	private Hashtable m_ActionNameToAcl;

	/**
	 * To make an instance of Rule based on an input rule element.
	 *
	 * @param		Element				a <code>rule</code> element.
	 * @param		Xacl				an xacl object that the rule element belongs to.
	 * @exception	XaclException		the element must be in a valid format.
	 **/
	Rule(Element element, Xacl xacl) throws XaclException
	{
		m_Xacl = xacl;
		// Created before Import so the map already exists while the Acl constructors, which
		// receive this rule, run.
		m_ActionNameToAcl = new Hashtable();
		Import(element);
	}

	/**
	 * To get all of the included ACL objects.
	 *
	 * @return		Acl []		ACL objects in this rule.
	 **/
	Acl [] getAcls()
	{
		return m_Acl;
	}

	/**
	 * To get the xacl object that the rule element belongs to.
	 *
	 * @return		Xacl		The xacl object that the rule element belongs to.
	 **/
	Xacl getXacl()
	{
		return m_Xacl;
	}

	/**
	 * To find the corresponding ACL object based on the input action name.
	 *
	 * @param		String		a name of an action.
	 * @return		Vector		a set of one (or more )ACL object to be applied for that action.
	 **/
	Vector findAcl(String actionname)
	{
		// Returns null when no ACL was registered for the action name.
		return (Vector)m_ActionNameToAcl.get(actionname);
	}

	/**
	 * To register a mapping from an action to a set of ACL objects in m_ActionNameToAcl.
	 *
	 * @param		String		a name of action
	 * @param		Acl			an ACL object to be evaluated for that action.
	 **/
	void putAcl(String actionname, Acl acl)
	{
		Object vector;

		vector = m_ActionNameToAcl.get(actionname);
		if(vector == null)
		{
			vector = new Vector();
			((Vector)vector).addElement(acl);
			m_ActionNameToAcl.put(actionname, vector);
		}
		else
		{
			((Vector)vector).addElement(acl);
		}
	}

	/**
	 * To import data structure from the input rule element.
	 *
	 * @param		Element				a <code>rule</code> element.
	 * @exception	XaclException		the element must be in a valid format.
	 */
	private void Import(Element element) throws XaclException
	{
		Vector acl = Util.getElementsByTagNameNS(element, "http://www.trl.ibm.com/projects/xml/xacl", "acl");

		int size = acl.size();
		// Always non-null; it is empty when the rule has no acl children.
		m_Acl = new Acl[size];

		for(int i=0;i<size;i++)
		{
			m_Acl[i] = new Acl( (Element)acl.elementAt(i), this);
		}

	}

	/**
	 * To perform a standard query with this rule.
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
		Vector v;

		// The action name is taken from the decision list's access request, not from the accessreq
		// argument.
		String accessreq_act_name = decision.getAccessRequest().getAction().getName();

		v = findAcl(accessreq_act_name);
		// An action with no ACLs in this rule contributes nothing to the decision list.
		if(v != null)
		{
			// ACLs run in registration order.
			for(int i=0;i<v.size();i++)
			{
				((Acl)v.elementAt(i)).standard_query(accessreq, context, decision, policy_DH, status);
			}
		}
	}

}
