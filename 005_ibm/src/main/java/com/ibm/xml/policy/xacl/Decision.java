/*
 * Holds one entry of a decision list: the href of its target object and an optional subject and
 * action, all read from children in the XACL namespace. Import must be called after construction.
 * Only the first matching child of each kind is used, and a missing child leaves its field null.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import org.w3c.dom.Element;

public class Decision extends XaclTag {
    //Attribute
    private DecisionListHandler m_DecisionListHandler;
    //tag-value store
    private String m_Object;
    private Subject m_Subject;
    private Action m_Action;
    
    /**
     * The owning handler is kept so that getDecisionList can return it; subject and action are
     * created with this decision as their parent.
     */
    Decision(DecisionListHandler decisionListHandler) {
	m_DecisionListHandler = decisionListHandler;	
    }

    public DecisionListHandler getDecisionList() {
	return m_DecisionListHandler;
    }

    public String getObject() {
	return m_Object;
    }

    public Subject getSubject() {
	return m_Subject;
    }
    
    public Action getAction() {
	return m_Action;
    }

    void Import(Element element) throws XaclException {
	/* Set the element of this decision */
	setElement(element);

	/* get object */
	Element[] object;
	object = Util.getChildElementsByTagName(element, "http://www.trl.ibm.com/projects/xml/xacl", "object");
	if (object.length > 0) {
	    // The href is an XPath that DecisionListHandler.IsAllowedToDo later resolves to exactly
	    // one element.
	    m_Object = Util.getAttribute(object[0], "href");
	}

	/* get subject */
	Element[] subject;
	subject = Util.getChildElementsByTagName(element, "http://www.trl.ibm.com/projects/xml/xacl", "subject");
	if (subject.length > 0) {
	    m_Subject = new Subject(this);
	    m_Subject.Import(subject[0]);
	}

	/* get action */
	Element[] action;
	action = Util.getChildElementsByTagName(element, "http://www.trl.ibm.com/projects/xml/xacl", "action");
	if (action.length > 0) {
	    m_Action = new Action(this);
	    m_Action.Import(action[0]);
	}
    }
}
