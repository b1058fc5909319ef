/*
 * Parses an XACL condition element into a tree of nested Condition and Predicate nodes and
 * evaluates that tree as boolean logic against an access request. Import must run before evaluate.
 * It reads the operator from the "operation" attribute and builds the children recursively, and
 * each child shares the parent's DOM handler. evaluate short-circuits: AND stops at the first
 * false child and checks conditions before predicates, OR stops at the first true child and checks
 * predicates before conditions, and NOT negates its single child.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import org.w3c.dom.Element;

class Condition extends XaclTag {
    //static
    static final int c_OP_AND = 0;
    static final int c_OP_OR  = 1;
    static final int c_OP_NOT = 2;
    static final int c_OP_NONE = 3;
    //Attribute
    private Acl m_Acl;
    private Condition m_ParentCondition;
    //tag-value store
    private int m_operation;
    /**
     * Each array stays null when the element has no child of that kind, which is why the code
     * tests for null rather than for length zero.
     */
    private Condition[] m_Condition;
    private Predicate[] m_Predicate;
    
    Condition(Acl acl) throws XaclException {
	if (acl == null) {
	    throw new XaclException(XaclException.FAILED_TO_NEW, "Constructor of Condition");
	}
	m_Acl = acl;
	setDOMHandler(acl.getDOMHandler());
    }

    /**
     * Builds a nested condition that inherits the parent's DOM handler.
     */
    Condition(Condition parentCondition) throws XaclException {
	if (parentCondition == null) {
	    throw new XaclException(XaclException.FAILED_TO_NEW, "Constructor of Condition");
	}
	m_ParentCondition = parentCondition;
	setDOMHandler(parentCondition.getDOMHandler());
    }

    public Acl getAcl() {
	return m_Acl;
    }

    void Import(Element element) throws XaclException {
	/* Set the element of this condition */
	setElement(element);

	/* get operation */
	String operation = Util.getAttribute(element, "operation");
	// The match is exact and case-sensitive, so a value such as "AND" falls through to c_OP_NONE.
	if (operation.equals("and")) {
	    m_operation = c_OP_AND;
	}
	else if (operation.equals("or")) {
	    m_operation = c_OP_OR;
	}
	else if (operation.equals("not")) {
	    m_operation = c_OP_NOT;
	}
	else {
	    m_operation = c_OP_NONE;
	}

	/* get condition */
	Element[] condition;
	condition = Util.getChildElementsByTagName(element, "http://www.trl.ibm.com/projects/xml/xacl", "condition");
	if (condition.length > 0) {
	    m_Condition = new Condition[condition.length];
	}
	for (int i = 0; i < condition.length; i++) {
	    // Each child is created with this condition as its parent and imported at once, so the
	    // whole nested tree is built depth-first.
	    m_Condition[i] = new Condition(this);
	    m_Condition[i].Import(condition[i]);
	}
    
	/* get predicate */
	Element[] predicate;
	predicate = Util.getChildElementsByTagName(element, "http://www.trl.ibm.com/projects/xml/xacl", "predicate");
	if (predicate.length > 0) {
	    m_Predicate = new Predicate[predicate.length];
	}
	for (int i = 0; i < predicate.length; i++) {
	    m_Predicate[i] = new Predicate(this);
	    m_Predicate[i].Import(predicate[i]);
	}

	// Counts all children of both kinds; for example, two nested conditions and one predicate give
	// 3.
	int nrSubConds = 0;
	if (m_Condition!=null && m_Predicate !=null) {
	    nrSubConds = m_Condition.length + m_Predicate.length;
	}
	else if (m_Condition!=null && m_Predicate==null) {
	    nrSubConds = m_Condition.length;
	}
	else if (m_Condition==null && m_Predicate!=null) {
	    nrSubConds = m_Predicate.length;
	}
	// A condition with no children is rejected at import time, so evaluate never sees an empty
	// node.
	if (nrSubConds == 0) {
	    throw new XaclException(XaclException.CONDITION_LOGIC_ERROR, 
				    "during importing a condition "+
				    "(NULL CONDITION)");
	}
	// NOT needs exactly one child in total; one predicate plus one condition gives 2 and throws.
	if (m_operation == c_OP_NOT && nrSubConds != 1) {
	    throw new XaclException(XaclException.CONDITION_LOGIC_ERROR, 
				    "during importing a NOT condition");
	}
    }

    boolean evaluate(Element        actualRoot, 
		     AccessRequest  accessRequest,
		     DOMHandler     resource,
		     Status         status) throws XaclException {
	// AND is true only if every child is true, so a node whose children are all true returns true.
	if (m_operation == c_OP_AND) {
	    if (m_Condition != null) {
		for (int i = 0; i < m_Condition.length; i++) {
		    if (m_Condition[i].evaluate(actualRoot, 
						accessRequest,
						resource,
						status)==false) {
			return false;
		    }
		}
	    }
	    if (m_Predicate != null) {
		for (int i = 0; i < m_Predicate.length; i++) {
		    if (m_Predicate[i].evaluate(actualRoot, 
						accessRequest,
						resource,
						status)==false) {
			return false;
		    }
		}
	    }
	    return true;
	}
	else if (m_operation == c_OP_OR) {
	    if (m_Predicate != null) {
		for (int i = 0; i < m_Predicate.length; i++) {
		    if (m_Predicate[i].evaluate(actualRoot, 
						accessRequest,
						resource,
						status)==true) {
			return true;
		    }
		}
	    }
	    if (m_Condition != null) {
		for (int i = 0; i < m_Condition.length; i++) {
		    if (m_Condition[i].evaluate(actualRoot, 
						accessRequest,
						resource,
						status)==true) {
			return true;
		    }
		}
	    }
	    return false;
	}
	else if (m_operation == c_OP_NOT) {
	    // Import guarantees that exactly one child exists, so only one of the two arrays is
	    // non-null, and it holds one element.
	    if (m_Predicate != null) {
		return (m_Predicate[0].evaluate(actualRoot, 
						accessRequest,
						resource,
						status) == false);
	    }
	    if (m_Condition != null) {
		return (m_Condition[0].evaluate(actualRoot, 
						accessRequest,
						resource,
						status) == false);
	    }
	    return false;
	}
	else if (m_operation == c_OP_NONE) {
	    // The operator value is accepted at import and fails only when the condition is evaluated;
	    // the message carries the code 3.
	    throw new XaclException(XaclException.CONDITION_LOGIC_ERROR, "" + "(" + m_operation + ")");
	}
	else {
	    return false;
	}
    }
}
