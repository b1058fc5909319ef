/*
 * Holds one action element: its name and permission attributes plus any parameter and
 * provisional_action children, each parsed into its own object. Each constructor takes a different
 * kind of owner, copies that owner's DOMHandler, and throws FAILED_TO_NEW when the owner is null.
 * After Import, createElement can rebuild an equivalent action element inside another document.
 * The static name table maps the four standard action names to small integer ids.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
Action class
<p>
This class manages an <i>action</i> XACL element.
*/
public class Action extends XaclTag {
	private String m_Name;
	private String m_Permission;
	private Parameter[] m_Parameter;
	private ProvisionalAction[] m_PAction;

	static final int AN_READ = 0;
	static final int AN_WRITE = 1;
	static final int AN_CREATE = 2;
	static final int AN_DELETE = 3;
	/**
	 * Indexes match the AN_ constants, so getActionIDFromName("create") gives 2. Matching is
	 * case-sensitive, and an unknown name gives -1.
	 */
	static final String[] ActionName = {
		"read", "write", "create", "delete"
	};

	static int getActionIDFromName(String name) {
		for(int i = 0 ; i < Action.ActionName.length ; i++) if(Action.ActionName[i].equals(name) == true) return i;
		return -1;
	}

	Action(Acl parent) throws XaclException {
		if( parent != null) {
			this.setDOMHandler(parent.getDOMHandler());
		} else {
			throw new XaclException(XaclException.FAILED_TO_NEW, "Constructor of Action");
		}
	}
	
	Action(Log parent) throws XaclException {
		if( parent != null) {
			this.setDOMHandler(parent.getDOMHandler());
		} else {
			throw new XaclException(XaclException.FAILED_TO_NEW, "Constructor of Action");
		}
	}

	Action(Decision parent) throws XaclException {
		if (parent != null) {
			this.setDOMHandler(parent.getDOMHandler());
		} else {
			throw new XaclException(XaclException.FAILED_TO_NEW, "Constructor of Action");
		}
	}

	Action(AccessRequest ar) throws XaclException {
		if (ar != null) {
			this.setDOMHandler(ar.getDOMHandler());
		} else {
			throw new XaclException(XaclException.FAILED_TO_NEW, "Constructor of Action");
		}
	}

	/**
	 * Here the handler argument itself is installed, rather than one taken from a parent object.
	 */
	Action(DecisionListHandler dh) throws XaclException {
		if (dh != null) {
			this.setDOMHandler(dh);
		} else {
			throw new XaclException(XaclException.FAILED_TO_NEW, "Constructor of Action");
		}
	}

	public String getName() { return m_Name; }
	public String getPermission() { return m_Permission; }
	public Parameter[] getParameters() { return m_Parameter; }
	public ProvisionalAction[] getProvisionalAction() { return m_PAction; }

	void Import(Element action_elem)
	throws XaclException { 
		this.setElement(action_elem);
		// DOM getAttribute returns an empty string, not null, when the attribute is absent, so a
		// missing name or permission reads as "".
		m_Name = Util.getAttribute(action_elem, "name");
		m_Permission = Util.getAttribute(action_elem, "permission");
		Element[] tmp = 
			Util.getChildElementsByTagName(action_elem, "http://www.trl.ibm.com/projects/xml/xacl", "parameter");
		// The parameter and provisional-action arrays stay null when there are no such children,
		// so their getters can return null; createElement checks for this.
		if (tmp.length > 0) m_Parameter = new Parameter[tmp.length];
		for(int i = 0 ; i < tmp.length ; i++ ) {
			m_Parameter[i] = new Parameter(this) ;
			m_Parameter[i].Import(tmp[i]);
		}
		tmp = Util.getChildElementsByTagName(action_elem, "http://www.trl.ibm.com/projects/xml/xacl", "provisional_action");
		if (tmp.length > 0) m_PAction = new ProvisionalAction[tmp.length];
		for (int i = 0 ; i < tmp.length ; i++) {
			m_PAction[i] = new ProvisionalAction(this) ;
			m_PAction[i].Import(tmp[i]);
		}
	}

	Element createElement(Document creator)
	throws XaclException {
		// Uses the same namespace that Import matches children against, with an unprefixed
		// qualified name.
		Element ret = creator.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "action");
		ret.setAttribute("name", m_Name);
		ret.setAttribute("permission", m_Permission);
		if (m_Parameter != null) {
			for (int i = 0 ; i < m_Parameter.length ; i++) {
				// Parameters are copied as deep imports of their original elements, while
				// provisional actions below are rebuilt through their own createElement and
				// skipped when it returns null.
				ret.appendChild(Util.clone(creator, m_Parameter[i].getElement()));
			}
		}
		if (m_PAction != null) {
			for (int i = 0 ; i < m_PAction.length ; i++) {
				Element elem = m_PAction[i].createElement(creator);
				if (elem != null) ret.appendChild(elem);
			}
		}
		return ret;
	}
}
