/*
 * Holds one action parsed from an action element: its name, permission, parameters and provisional
 * actions. It can rebuild an equivalent element in another document. Acl matches these names
 * against the request's action name and copies the permission and provisional actions into a
 * Decision. The package-level setters let callers replace the permission and provisional actions
 * after parsing.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.IDSet;
import com.ibm.xml.policy.util.Util;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * This class implements Action object.
 * An <code>Action</code> has name and permission.
 *
 */
public class Action {

	private String m_Name;
	private String m_Permission;
	private Parameter[] m_Parameter;
	private ProvisionalAction[] m_PAction;

	/**
	 * These ids are positions in ActionName, so both must keep the same order.
	 */
	static final int AN_READ = 0;
	static final int AN_WRITE = 1;
	static final int AN_CREATE = 2;
	static final int AN_DELETE = 3;

	static final String[] ActionName = {
		IDSet.AN_READ,
		IDSet.AN_WRITE,
		IDSet.AN_CREATE,
		IDSet.AN_DELETE
	};

	/**
	 * Linear lookup: "delete" returns 3, and any unknown name, including null, returns -1.
	 */
	static int getActionIDFromName(String s) {
		for (int i = 0; i < ActionName.length; i++) {
			if (ActionName[i].equals(s))
				return i;
		}
		return -1;
	}

	Action(Element n) throws XaclException {
		Import(n);
	}

	// public interface

	/**
	 *  Obtains the action name.
	 */
	public String getName() {
		return m_Name;
	}

	/**
	 * Obtains the parameters of this action.
	 */
	public Parameter[] getParameters() {
		return m_Parameter;
	}

	/**
	 * Sets the permission.
	 */
	void setPermission(String permission) {
		m_Permission = permission;
	}

	/**
	 * Sets the provisional actions.
	 */
	void setProvisionalActions(ProvisionalAction[] papp) {
		m_PAction = papp;
	}

	/**
	 * Obtains the permission.
	 */
	String getPermission() {
		return m_Permission;
	}

	/**
	 * Obtains the provisional actions.
	 */
	ProvisionalAction[] getProvisionalActions() {
		return m_PAction;
	}

	@SuppressWarnings("unchecked")
	private void Import(Element n) throws XaclException {

		// getAttribute gives "" for a missing attribute, so name and permission are never rejected
		// here.
		m_Name = (String)(n.getAttribute(IDSet.NAME));
		m_Permission = (String)(n.getAttribute(IDSet.PERMISSION));

		Vector vector;
		// Both arrays are always allocated, empty when there are no matching direct children, so
		// the getters return non-null until a setter stores null.
		vector = Util.getElementsByTagNameNS(n, IDSet.XACL_NS_URI, IDSet.PARAMETER);
		int cSize = vector.size();
		m_Parameter = new Parameter[cSize];
		for (int k = 0; k < cSize; k++) {
			m_Parameter[k] = new Parameter((Element)(vector.elementAt(k)));
		}

		vector = Util.getElementsByTagNameNS(n, IDSet.XACL_NS_URI, IDSet.PACTION);
		cSize = vector.size();
		m_PAction = new ProvisionalAction[cSize];
		for (int k = 0; k < cSize; k++) {
			m_PAction[k] = new ProvisionalAction((Element)(vector.elementAt(k)));
		}
	}

	/**
	 * Creates a dom tree of this object.
	 *
	 * @param d document
	 */
	Element createElement(Document d) throws XaclException {
		// Parameters are copied as deep imports of their original elements, while provisional
		// actions rebuild their own elements.
		Element e = d.createElementNS(IDSet.XACL_NS_URI, IDSet.ACTION);
		e.setAttribute(IDSet.NAME, m_Name);
		e.setAttribute(IDSet.PERMISSION, m_Permission);
		if (m_Parameter != null)
		for (int i = 0; i < m_Parameter.length; i++)
			e.appendChild(Util.clone(d, m_Parameter[i].getElement()));
		if (m_PAction != null) {
			for (int i = 0; i < m_PAction.length; i++) {
				Element newNode;
				// A provisional action that yields null is skipped, not appended.
				if ((newNode = m_PAction[i].createElement(d)) != null)
					e.appendChild(newNode);
			}
		}
		return e;
	}
}
