/*
 * Parses a decision-list document as soon as it is constructed and answers whether an element may
 * perform an action. Import reads the root's type attribute, the href of the first object child,
 * the first action child and every decision child. IsAllowedToDo builds a map from resolved
 * elements to decisions on its first call and reuses it afterwards, so the map reflects the
 * DOMHandler passed on that first call.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** This class extends DOMHandler for giving an access point to decision lists.
 *
 */
public class DecisionListHandler extends DOMHandler {
    //Attribute
    private String             m_Type;
    private String             m_SubTreeRoot;
    private Action 	       m_Action;    
    private Decision[]         m_Decision;
    /**
     * Stays null until IsAllowedToDo first runs; its keys are the elements resolved from each
     * decision's object XPath.
     */
    private Hashtable          m_ObjectToDecision = null;
    
    /**
     * Parsing happens in the constructor, so a malformed list makes construction fail.
     */
    DecisionListHandler( Document doc ) throws XaclException{
	super(doc);
	Import();
    }

    void Import() throws XaclException {
	if( getDocument()==null ) {
	    throw new XaclException(XaclException.DECISION_LIST_IS_NULL, 
				    "during importing a decision list");
	}
	Element root = getDocument().getDocumentElement();
	if(root==null) {
	    throw new XaclException(XaclException.MISSING_DECISION_LIST_ROOT, 
				    "during importing a decision list");
	}
	
	/* Get type value */
	m_Type = root.getAttribute("type");

	/* Get subtree root for the request */
	Element[] objects = Util.getChildElementsByTagName(root, "http://www.trl.ibm.com/projects/xml/xacl", "object");
	m_SubTreeRoot = Util.getAttribute(objects[0], "href");
	
	/* Get action*/
	Element[] act = Util.getChildElementsByTagName(root, "http://www.trl.ibm.com/projects/xml/xacl", "action");
	m_Action = new Action(this);
	m_Action.Import(act[0]);

	/* Get element nodes labeled with "decision" */
	Element[] decisions = Util.getChildElementsByTagName(root, "http://www.trl.ibm.com/projects/xml/xacl", "decision");
	
	m_Decision = new Decision[decisions.length];
	for (int i=0; i<decisions.length; i++) {
	    m_Decision[i] = new Decision(this);
	    m_Decision[i].Import(decisions[i]);
	}
    }

    public String getAccessReqType() {
	return m_Type;
    }

    public String getRequestedObject() {
	return m_SubTreeRoot;
    }

    public String getActionName() {
	return m_Action.getName();
    }

    public int getDecisionListSize() {
	if ( m_Decision==null ) return 0;
	return m_Decision.length; 
    }
    
    /**
     * Returns null when i is at or past the end of the list.
     */
    public Decision getDecision(int i) {
	if (m_Decision!=null && m_Decision.length>i) {
	    return m_Decision[i];
	}
	else {
	    return null;
	}
    }
    
    boolean IsAllowedToDo(DOMHandler dh, 
			  Element element, 
			  String actionName) throws XaclException {
	String obj = null;
	// Later calls skip this block even if a different dh is passed, because the map already
	// exists.
	if (m_ObjectToDecision == null) {
	    m_ObjectToDecision = new Hashtable();
	    for (int i = 0; i < m_Decision.length; i++) {
		obj = m_Decision[i].getObject();
		Element[] result;
		try {
		    result = dh.getElementsByXPath(obj);
		} catch (Exception e) {
		    throw new XaclException(XaclException.NODE_NOT_FOUND,
			"during checking the decision list on "+obj);
		}
		if (result == null) {
		    throw new XaclException(XaclException.NODE_NOT_FOUND, 
				     "during checking the decision list on "+obj);
		}
		// Each decision's object XPath must pick exactly one element; for example, "//item"
		// matching two elements throws NODE_IS_NOT_UNIQUE.
		if (result.length != 1) {
		    throw new XaclException(XaclException.NODE_IS_NOT_UNIQUE, 
				    "during checking the decision list on "+obj);
		}
		// If two decisions resolve to the same element, the later one replaces the earlier.
		m_ObjectToDecision.put((Object)result[0], 
				       (Object)m_Decision[i]);
	    }
	}

	Decision decision = (Decision)m_ObjectToDecision.get(element);
	// Returns true only when a decision exists for the element, its action name equals actionName
	// and its permission is "grant". A matching decision with any other permission returns false,
	// and every other case, including no decision, a name mismatch or a null permission, throws
	// DECISION_NOT_FOUND.
	if (decision!=null &&  
	    decision.getAction().getName().equals(actionName) && 
	    decision.getAction().getPermission()!=null) {
	    
	    if ( decision.getAction().getPermission().equals("grant")) {
		return true;		
	    }
	    else {
		return false;
	    }
	}
	throw new XaclException(XaclException.DECISION_NOT_FOUND,
		"during checking the decision list on "+obj);
    }
}
