/*
 * Groups a rule's ACLs and indexes them by action name, so that a query reaches only the ACLs
 * registered for its own action. Import builds the Acl array from the rule element's acl children;
 * putAcl fills the name index, and standard_query reads that index and hands the query to each
 * matching Acl.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

class Rule extends XaclTag {
    private Xacl m_Xacl;

    private Acl[] m_Acl;

    /**
     * Maps an action name to a Vector of Acl, since several ACLs may share one name.
     */
    private Hashtable m_ActionNameToAcl;

    
    /**
     * Rule Constructor
     */
    Rule(Xacl xacl) throws XaclException {
	if (xacl != null) {
	    m_Xacl = xacl;
	    this.setDOMHandler(xacl.getDOMHandler());
	    m_ActionNameToAcl = new Hashtable();
	} else throw new XaclException(XaclException.FAILED_TO_NEW,
				       "Constructor of Rule");
    }


    
    Acl[] getAcls() {
	return m_Acl;
    }
    

    Xacl getXacl() {
	return m_Xacl;
    }
    

    Vector findAcl(String actionName) {
	return (Vector)m_ActionNameToAcl.get(actionName);
    }

    /**
     * Appends rather than replaces, so one name keeps every ACL in the order it was added.
     */
    void putAcl(String actionName, Acl acl) {
	Vector vector = (Vector)m_ActionNameToAcl.get(actionName);
	if (vector == null) {
	    vector = new Vector();
	    vector.addElement(acl);
	    m_ActionNameToAcl.put(actionName, vector);
	} else {
	    vector.addElement(acl);
	}
    }

    void Import(Element node) throws XaclException {
	this.setElement(node);

	Element[] target = Util.getChildElementsByTagName(node, "http://www.trl.ibm.com/projects/xml/xacl", "acl");
	
	int len = target.length;

	m_Acl = new Acl[len];
	for(int i = 0; i < len; i++) {
	    m_Acl[i] = new Acl(this);
	    m_Acl[i].Import(target[i]);
	}
    }

    
    void standard_query(QA query, QAList return_QA, Status status) throws XaclException {
	Vector acls = findAcl(query.getActionName());
	// No ACL is registered for this action name, so nothing is added to return_QA.
	if (acls==null) return;
	for (int i=0; i<acls.size(); i++) {
	    ((Acl)acls.elementAt(i)).standard_query(query, return_QA, status);
	}
    }
}
