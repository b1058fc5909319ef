package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class represents a Subject of XACL. 
 */

public class Subject extends XaclTag {

	/** UID of subject. */
	private String m_Uid = null;
	
	/** an array of roles that the subject belongs to. */
	private String[] m_Role= null;
	
	/** an array of groups that the subject belongs to. */
	private String[] m_Group= null;

	/**
	 * Every constructor only takes the DOM handler from its container and throws 109 when that
	 * container is null.
	 */
	Subject (Acl acl) throws XaclException {
		if(acl != null) {
			this.setDOMHandler(acl.getDOMHandler());
		} else {
			throw new XaclException(XaclException.FAILED_TO_NEW,
									"Constructor of Subject");
		}
	}

	/**
	 * Subject Instance Constructor
	 *
	 * @param log An instance of {@link com.ibm.xml.policy.xacl.Log Log class }
	 * @exception XaclException In the case that <code>log</code> is <code>null</code>  
	 */
	Subject (Log log) throws XaclException {
		if(log != null) {
			this.setDOMHandler(log.getDOMHandler());
		} else {
			throw new XaclException(XaclException.FAILED_TO_NEW,
									"Constructor of Subject");
		}
	}

	Subject (Decision d) throws XaclException {
		if(d != null) {
			this.setDOMHandler(d.getDOMHandler());
		} else {
			throw new XaclException(XaclException.FAILED_TO_NEW,
									"Constructor of Subject");
		}
	}

	Subject (AccessRequest accessReq) throws XaclException {
		if (accessReq != null) {
			this.setDOMHandler(accessReq.getDOMHandler());
		} else {
			throw new XaclException(XaclException.FAILED_TO_NEW,
									"Constructor of Subject");
		}
	}


	/**
	 * Provide the Subject UID Object
	 * @return The Subject UID 
	 */

	public String getUid () {
		return m_Uid;
	}

	/**
	 * Provide Subject Roles
	 * @return Subject Roles
	 */

	public String[] getRoles () {
		return m_Role;
	}

	/**
	 * Provide Subject Groups
	 * @return Subject Groups 
	 */

	public String[] getGroups () {
		return m_Group;
	}


	/**
	 * A missing uid, role or group child leaves that field null, which evaluate treats as no
	 * constraint. Only the first uid child is read.
	 */
	void Import(Element node) {
		this.setElement(node);

		Element[] uidNode 
			= Util.getChildElementsByTagName(node, "http://www.trl.ibm.com/projects/xml/xacl", "uid");
		if(uidNode.length > 0){
			m_Uid = Util.getTextNodeValue(uidNode[0]);
		}

		Element[] roleNode 
			= Util.getChildElementsByTagName(node, "http://www.trl.ibm.com/projects/xml/xacl", "role");
		if(roleNode.length > 0){
			m_Role = new String[roleNode.length];
			if (roleNode.length > 0) {
				for(int i = 0; i < roleNode.length; i++){
					m_Role[i] = Util.getTextNodeValue(roleNode[i]);
				}
			}
		}

		Element[] groupNode 
			= Util.getChildElementsByTagName(node, "http://www.trl.ibm.com/projects/xml/xacl", "group");
		if(groupNode.length > 0){
			m_Group = new String[groupNode.length];
			for(int i = 0; i < groupNode.length; i++){
				m_Group[i] = Util.getTextNodeValue(groupNode[i]);
			}
		}
	}

	/**
	 * A rule matches only when every constraint it sets is met by the query; unset constraints are
	 * ignored.
	 */
	boolean evaluate(QA query) throws XaclException {

		if (m_Uid != null){
			String reqUid = query.getUid();
			// A uid constraint fails a query with no uid.
			if(reqUid == null) return false;
			if (!m_Uid.equals(reqUid)) return false;
		}

		if (m_Role != null){
			String[] reqRoles = query.getRoles();
			if(reqRoles == null) return false;

			// Counts required roles that appear among the request roles. Example: required {a, b},
			// request {a, b, c} gives 2, which equals 2, so it matches; request {a, c} gives 1 and
			// fails.
			int cnt = 0;
			for(int j = 0; j < m_Role.length; j++) {
				for(int i=0; i < reqRoles.length; i++) {
				
				if (reqRoles[i].equals(m_Role[j])){
					cnt++;
					break;
					}
				}
			}
			if(cnt != m_Role.length) return false;
		}

		// Same counting rule as for roles, applied to groups.
		if (m_Group != null){
			String[] reqGroups = query.getGroups();
			if(reqGroups == null) return false;
			int cnt = 0;
			for(int j = 0; j < m_Group.length; j++) {
				for(int i=0; i < reqGroups.length; i++) {
				if (reqGroups[i].equals(m_Group[j])){
					cnt++;
					break;
					}
				}
			}
			if(cnt != m_Group.length) return false;
		}
		
		return true;
	}

	Element createElement(Document document) {
		Element s = document.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "subject");

		if (m_Uid == null && m_Role == null && m_Group == null){
			return (Element)null;
		}		

		if (m_Uid != null){
			Node uid = document.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "uid");
			uid.appendChild(document.createTextNode(m_Uid));
			if(uid != null) s.appendChild(uid);
		}

		if (m_Role != null){
			for(int i = 0; i < m_Role.length;i++){
				Node role = document.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "role");
				role.appendChild(document.createTextNode(m_Role[i]));
				if(role != null) s.appendChild(role);
			}
		}

		if (m_Group != null){
			for(int i = 0; i < m_Group.length;i++){
				Node group = document.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "group");
				group.appendChild(document.createTextNode(m_Group[i]));
				if(group != null) s.appendChild(group);
			}
		}
		return s;

	}
}
