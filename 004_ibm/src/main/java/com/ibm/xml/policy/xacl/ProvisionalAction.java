package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Provisonal Action Class.
 *
 */
public class ProvisionalAction
{
	/**
	 * Stays null when the element has no parameter children; createElement and getParameters
	 * callers must allow for that.
	 */
	private String m_Name;
	private String m_Timing;
	/**
	 * Null when neither class lookup in Import succeeded; execute then throws instead of running.
	 */
	private ProvisionalActionInterface m_PAI;
	private Parameter [] m_Parameter;

	/**
	 * To make an instance of ProvisionlAction.
	 *
	 * @param			Element				a <code>provisional_action</code> element.
	 * @exception		XaclException		the element must be in a valid format.
	 */
	ProvisionalAction(Element element) throws XaclException
	{
		Import(element);
	}

	/**
	 * To get the name of the provisional action.
	 *
	 * @return		String		the name of the provisional action.
	 */
	public String getName()
	{
		return m_Name;
	}

	/**
	 * To get the timing of the provisional action.
	 *
	 * @return		String		the timing of the provisional action.
	 */
	public String getTiming()
	{
		return m_Timing;
	}

	/**
	 * To get the parameters of the provisional action.
	 *
	 * @return		Parameter		parameters of the provisional action.
	 */
	public Parameter [] getParameters()
	{
		return m_Parameter;
	}

	/**
	 * To import the ProvisionalAction object from a <code>provisional_action</code> element.
	 *
	 * @param			Element				a <code>provisional_action</code> element.
	 * @exception		XaclException		the element must be in a valid format.
	 */
	private void Import(Element element) throws XaclException
	{
		m_Name = element.getAttribute("name");
		m_Timing = element.getAttribute("timing");
		// Parameters keep the order in which the helper returns the matching child elements.
		Vector parameter = Util.getElementsByTagNameNS(element, "http://www.trl.ibm.com/projects/xml/xacl", "parameter");
		int size = parameter.size();
		if(size > 0)
		{
			m_Parameter = new Parameter [size];
		}
		for(int i=0;i<size;i++)
		{
			m_Parameter[i] = new Parameter( (Element)parameter.elementAt(i));
		}
		// The name is first tried as a fully qualified class name, then as a simple name in the
		// builtIn.provisional_action package. Any exception in either attempt, including a class
		// that does not implement ProvisionalActionInterface, moves on to the next attempt.
		try
		{
			/* try to find the class in the classpath */
			m_PAI = (ProvisionalActionInterface)Class.forName(m_Name).newInstance();
		}
		catch(Exception e)
		{
			try
			{
				/* if the class is not found, try to find it from the package */
				m_PAI = (ProvisionalActionInterface)Class.forName("com.ibm.xml.policy.xacl.builtIn.provisional_action." + m_Name).newInstance();
			}
			catch(Exception ex)
			{
				// The lookup failure is only printed; the action stays usable for createElement
				// but not for execute.
				System.out.println("Provisional Action PlugIn NOT Found:" + m_Name);
				System.out.println(ex.getMessage());
				m_PAI = null;
			}
		}
	}

	/**
	 * To execute the specified provisional action.
	 *
	 * @param			AccessRequest		an <code>access_request</code> object.
	 * @param			Decision			a <code>decision</code> object.
	 * @param			Parameter []		a parameter of the provisional action.
	 * @param			DOMHandler			a <code>DOMHandelr</code> object including a <code>policy</code> element.
	 * 										status (or logs) element will be added for this provisional action.
	 * @param			Element				a <code>status</code> element for this provisional action.
	 * @return			boolean				the execution was successful or not.
	 * @exception		XaclException		the element must be in a valid format.
	 */
	boolean execute(AccessRequest accessreq, Decision decision, Parameter [] parameter, DOMHandler policy_DH, Element status) throws XaclException
	{
		// Unresolved plugins report UNSUPPORTED_PROVISIONAL_ACTION with the action name.
		if(m_PAI == null)
		{
			throw new XaclException(XaclException.UNSUPPORTED_PROVISIONAL_ACTION, "during evaluating " + m_Name);
		}
		else
		{
			// The parameters passed in are used, not the ones parsed from the element.
			return m_PAI.execute(accessreq, decision, parameter, policy_DH, status);
		}
	}

	/**
	 * To make a <code>provisional_action</code> element based on this provisonal action.
	 *
	 * @param			Document			a DOM Document object.
	 * @return			Element				a <code>provisional_action</code> element.
	 * @exception		XaclException		the element must be in a valid format.
	 */
	Element createElement(Document doc) throws XaclException
	{
		Element element = doc.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "provisional_action");

		element.setAttribute("name", m_Name);
		element.setAttribute("timing", m_Timing);

		// No parameter children are written when none were parsed.
		if(m_Parameter != null)
		{
			for(int i=0;i<m_Parameter.length;i++)
			{
				// Each parameter element is cloned into doc, so the result does not share nodes
				// with the source document.
				element.appendChild(Util.clone(doc, m_Parameter[i].getElement()));
			}
		}

		return element;
	}
}
