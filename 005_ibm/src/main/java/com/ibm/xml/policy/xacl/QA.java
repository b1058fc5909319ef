package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import org.w3c.dom.Element;

/**
 *  This class represents Query and Answer for query.
 *  Query consists of subject, object, and action while
 *  answer is yes/no/maybe.
 */
class QA {
    private AccessRequest m_accessReq;
    private DOMHandler m_TargetDocHandler;
    
    /** Type of object document. */
    private String m_Type;
    
    /** URI of Object file. */
    private String m_Object;

    /** Object node */
    private Element m_TargetElement;
    

    
    /** UID of subject. */
    private String m_Uid;    

    /** an array of roles that the subject belongs to. */
    private String[] m_Role;

    /** an array of groups that the subject belongs to. */
    private String[] m_Group;


    /** Action name of query. */
    private String m_ActionName;
    private Parameter[] m_ActionParameter;	
    
    /** yes/no/maybe.  */
    private String m_Permission;

    /**The Array of Provisional Actions  */
    private ProvisionalAction[] m_PAction;	



    /**
     * QA class Constructor
     */
    
    QA (AccessRequest accessReq, DOMHandler targetDocHandler) throws XaclException {
	// Query fields are copied from the access request once. Later setters change only this QA, not
	// the request.
	m_accessReq = accessReq;
	m_TargetDocHandler = targetDocHandler;

	m_Type = m_accessReq.getType();
	m_Object = m_accessReq.getObject();
	m_TargetElement = m_accessReq.getTargetElement(m_TargetDocHandler);
	// Without a subject, uid, roles and groups stay null, and Subject.evaluate then fails any rule
	// that requires them.
	if (m_accessReq.getSubject() != null) {
	    m_Uid = m_accessReq.getSubject().getUid();
	    m_Role = m_accessReq.getSubject().getRoles();
	    m_Group = m_accessReq.getSubject().getGroups();
	}

	m_ActionName = m_accessReq.getAction().getName();
	m_ActionParameter = m_accessReq.getAction().getParameters();

	// The answer part starts empty; it is filled in while rules are evaluated.
	m_Permission = null;
	m_PAction = null;
    }

    AccessRequest getAccessRequest () {
	return m_accessReq;
    }
    
    DOMHandler getTargetDocHandler () {
	return m_TargetDocHandler;
    }
    

    /**
     * Rebuilds from the access request, so values changed through setters such as setUid or
     * setObject are not carried over.
     */
    QA cloneQuery() throws XaclException {
	return new QA(this.getAccessRequest(), this.getTargetDocHandler());
    }


    /**
     * generates a clone of a query object from the current query
     * object, keeping the answer part (permission and provisional actions.)
     */

    QA cloneQueryAnswer() throws XaclException {
	QA return_QA = new QA(this.getAccessRequest(), this.getTargetDocHandler());
	
	return_QA.setPermission(this.getPermission());
	// The provisional action array is shared with this QA, not copied.
	return_QA.setProvisionalAction(this.getProvisionalAction());
	
	return return_QA;
    }

    void resetAnswer() {
	m_Permission = null;
	m_PAction = null;
    }

    /**
     * Returns a QA Object's String Object
     * @return A QA Object's String Object
     */

    public String toString () {

	// A null field prints as an empty slot, e.g. "decision(, , , , read, )" when only the action
	// name is set.
	String str = "decision(";

	if (m_Object != null) str += m_Object + ", ";
	else str += ", ";
	 
	if (m_Uid != null) str += m_Uid + ", ";
	else str += ", ";

	if (m_Role != null) str += "[" + Util.makeList(m_Role) + "], ";
	else str += ", ";

	if (m_Group != null) str += "[" + Util.makeList(m_Group) + "], ";
	else str += ", ";

	if (m_ActionName != null) str += m_ActionName + ", ";
	else str += ", ";

	if (m_Permission != null) str += m_Permission + ")\n";
	else str += ")\n";

	// Names are comma separated and end with "."; a null array prints "provisional_action(0)".
	if (m_PAction != null) {
	    str += "provisional_action(" + m_PAction.length + "): ";
	    for (int i = 0; i < m_PAction.length; i++) {
		str += m_PAction[i].getName();
		if (i == m_PAction.length-1) {
		    str += ".";
		} else {
		    str += ", ";
		}
	    }
	} else str += "provisional_action(0)";

	return str;
    }


    
    /**
     * Obtain type of object document.
     */
    String getType() {
	return m_Type;
    }
    
    /**
     * Obtain URI of Object file.
     */
    String getObject() {
	return m_Object;
    }

    /**
     * Set URI of Object file.
     */
    void setObject(String object) {
	m_Object = object;
    }


    /**
     * Obtain Target Element Object.
     */
    Element getTargetElement() {
	return m_TargetElement;
    }

    /**
     * Set a Target Element Object.
     */
    void setTargetElement(Element targetE) {
	m_TargetElement = targetE;
    }


    
    /**
     * Obtain UID of subject.
     */
    String getUid() {
	return m_Uid;
    }

    /**
     * Set the Subject UID.
     */
    void setUid(String uid) {
	m_Uid = uid;
    }
    
    /**
     * Obtain an Array of roles this QA instance has.
     */
    String[] getRoles() {
	return m_Role;
    }    	
    
    /**
     * Obtain an Array of groups this QA instance has.
     */
    String[] getGroups() {
	return m_Group;
    }    	

    /**
     * Set the Array of roles.
     */
    void setRoles(String[] roles) {
	m_Role = roles;
    }
    
    /**
     * Set the Array of groups.
     */
    void setGroups(String[] groups) {
	m_Group = groups;
    }
    
    /**
     * Obtain action name of query.
     */
    String getActionName() {
	return m_ActionName;
    }    

    /**
     * Set the Action Name.
     */
    void setActionName(String actionName) {
	m_ActionName = actionName;
    }    

    /**
     * Obtain action parameters of query.
     */
    Parameter[] getActionParameter() {
	return m_ActionParameter;
    }

    /**
     * Set the Action Parameter
     */
    void setActionParameter(Parameter[] actionPara) {
	m_ActionParameter = actionPara;
    }

    /** 
     * Obtain permission yes/no/maybe.
     */
    String getPermission() {
	return m_Permission;
    }      

    /**
     * Set permission yes/no/maybe.
     */
    void setPermission(String answer) {
	m_Permission = answer;
    }      

/**
     * Obtain array of provisional actions.
     */
    ProvisionalAction[] getProvisionalAction(){
	return m_PAction;
    }    
    /**
     * Set the Provisional Action.
     */
    void setProvisionalAction(ProvisionalAction[] provAction) {
	m_PAction = provAction;
    }    
}
