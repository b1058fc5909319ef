package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Subject Class.
 *
 */
public class Subject
{
	private String m_Uid = null;
	private String [] m_Role = null;
	private String [] m_Group = null;

	/**
	 * To make an instance of Subject based on a <code>subject</code> element.
	 *
	 * @param			Element			a <code>subject</code> element.
	 * @exception		XaclException	the element must be in a valid format.
	 */
	Subject(Element element) throws XaclException
	{
		Import(element);
	}

	/**
	 * To get the uid of the specified user.
	 *
	 * @return			String			the uid of the specified user.
	 */
	public String getUid()
	{
		return m_Uid;
	}

	/**
	 * To get all of the role(s) of the designated user.
	 *
	 * @return			String []		role(s) of the designated user.
	 */
	public String [] getRoles()
	{
		return m_Role;
	}

	/**
	 * To get all of the group(s) of the designated user.
	 *
	 * @return			String []		group(s) of the designated user.
	 */
	public String [] getGroups()
	{
		return m_Group;
	}

	/**
	 * To import data structure from the input <code>subject</code> element.
	 *
	 * @param			Element			a <code>subject</code> element.
	 */
	private void Import(Element element)
	{
		NodeList nl;
		int size;

		// Only the first uid element is used; extra uid elements are ignored.
		nl = element.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "uid");
		if(nl.getLength() > 0)
		{
			m_Uid = Util.getTextNodeValue((Element)nl.item(0));
		}

		nl = element.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "role");
		size = nl.getLength();
		if(size > 0)
		{
			m_Role = new String[size];
			for(int i=0;i<size;i++)
			{
				m_Role[i] = Util.getTextNodeValue((Element)nl.item(i));
			}
		}

		nl = element.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "group");
		size = nl.getLength();
		if(size > 0)
		{
			m_Group = new String[size];
			for(int i=0;i<size;i++)
			{
				m_Group[i] = Util.getTextNodeValue((Element)nl.item(i));
			}
		}
	}

	/**
	 * Evaluate if this subject is applicable to the requested subject in the provided access request.
	 *
	 * @param			AccessRequest	an <code>access_request</code> object.
	 * @return			boolean			this subject is applicable to the requested subject or not.
	 * @exception		XaclException	the access request must be in a valid format.
	 */
	boolean evaluate(AccessRequest accessreq) throws XaclException
	{
		Subject accesssubj = accessreq.getSubject();
		if(m_Uid != null)
		{
			if(accesssubj == null)
				return false;
			if(accesssubj.getUid() == null)
				return false;
			// Uid comparison is exact and case-sensitive.
			if(m_Uid.equals(accesssubj.getUid()) == false)
				return false;
		}

		if(m_Role != null)
		{
			int matched = 0;
			String [] role = null;

			if(accesssubj == null)
				return false;
			role = accesssubj.getRoles();
			if(role == null)
				return false;

			// Counts the roles of m_Role that appear in the request, then requires the count to equal
			// m_Role.length. For example, with m_Role {a, b}, request roles {a, b, c} give 2 and
			// pass, and {a} gives 1 and fails.
			for(int j=0;j<m_Role.length;j++)
			{
				for(int i=0;i<role.length;i++)
				{
					if(role[i].equals(m_Role[j]))
					{
						matched++;
						break;
					}
				}
			}

			if(matched == m_Role.length)
			{
				// OK
			}
			else
			{
				return false;
			}
		}

		if(m_Group != null)
		{
			int matched = 0;
			String [] group = null;

			if(accesssubj == null)
				return false;
			group = accesssubj.getGroups();
			if(group == null)
				return false;

			// Same counting rule as for roles, applied to groups.
			for(int j=0;j<m_Group.length;j++)
			{
				for(int i=0;i<group.length;i++)
				{
					if(group[i].equals(m_Group[j]))
					{
						matched++;
						break;
					}
				}
			}

			if(matched == m_Group.length)
			{
				// OK
			}
			else
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * To make a <code>subject</code> element.
	 *
	 * @param			Document		a DOM Document object.
	 * @return			Element			a <code>subject</code> element.
	 */
	Element	createElement(Document doc)
	{
		Element element = doc.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "subject");
		Node node;

		// A subject with no uid, role or group yields null rather than an empty subject element.
		if(m_Uid == null && m_Role == null && m_Group == null)
		{
			return null;
		}

		if(m_Uid != null)
		{
			node = (Element)doc.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "uid");
			((Element)node).appendChild(doc.createTextNode(m_Uid));
			if(node != null)
				element.appendChild(node);
		}

		if(m_Role != null)
		{
			for(int i=0;i<m_Role.length;i++)
			{
				node = (Element)doc.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "role");
				((Element)node).appendChild(doc.createTextNode(m_Role[i]));
				if(node != null)
					element.appendChild(node);
			}
		}

		if(m_Group != null)
		{
			for(int i=0;i<m_Group.length;i++)
			{
				node = (Element)doc.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "group");
				((Element)node).appendChild(doc.createTextNode(m_Group[i]));
				if(node != null)
					element.appendChild(node);
			}
		}

		return element;
	}
}
