/*
 * Represents one xacl element: it reads its object hrefs and its rules, then resolves each href as
 * an XPath against the target document and registers every matched element with the owning Policy
 * through putXacl. standard_query passes a query to each rule in document order, so results from
 * all rules accumulate in the same return_QA.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents XACL root element.
 */
class Xacl extends XaclTag {

    /** A Policy Object that contains this Xacl instance */
    private Policy m_Policy;

    /** An array of Policy Rules */
    private Rule[] m_Rule;
	
    /** An array of Target Document URI. */
    private String[] m_ObjectHref;

    private Element[] m_TargetElement;

    private int m_TargetSize;

    private int m_xaclNo;


    // Xacl Object Generator
    Xacl(Policy policy) throws XaclException {
	if(policy != null) {
	    m_Policy = policy;
	    this.setDOMHandler(policy.getDOMHandler());
	} else {
	    throw new XaclException(XaclException.FAILED_TO_NEW, 
				    "Constructor of Xacl");
	}
    }
	
    Policy getPolicy() {
	return m_Policy;
    }

    Rule[] getRules() {
	return m_Rule;
    }

    // Import a DOM Element Object
    void Import(Element node, Document doc) throws XaclException {
	this.setElement(node);

	Element[] objectNode 
	    = Util.getChildElementsByTagName(node, "http://www.trl.ibm.com/projects/xml/xacl", "object");

	int objNum = objectNode.length;
	m_ObjectHref = new String[objNum];
	for(int i = 0; i < objNum; i++) {
	    m_ObjectHref[i] = Util.getAttribute(objectNode[i], "href");
	}
		
	Element[] ruleNode 
	    = Util.getChildElementsByTagName(node,
					     "http://www.trl.ibm.com/projects/xml/xacl",
					     "rule");
	int ruleNum = ruleNode.length;
	m_Rule = new Rule[ruleNum];
	for(int i = 0; i < ruleNum; i++){
	    m_Rule[i] = new Rule(this);
	    m_Rule[i].Import(ruleNode[i]);
	}


	
	Element[] targetAllElement = null;
	// Two passes are needed because the array size is the total match count over all XPaths; for
	// example, hrefs matching 2 and 3 elements give an array of 5.
	int size = m_ObjectHref.length;
	int len = 0;

	// First pass: count the target elements selected by every XPath
	for (int i = 0; i<size; i++) {
	    String xpath = m_ObjectHref[i];
	    try {
		targetAllElement 
		    = this.getDOMHandler().getElementsByXPath(xpath, 
							      doc.getDocumentElement());
	    } catch (Exception e) {
		throw new XaclException(XaclException.NODE_NOT_FOUND,
					"while importing the policy (" + m_ObjectHref[i] + ")");
	    }
	    // A null result aborts the import just like an evaluation error; an empty array is
	    // accepted and adds nothing to the count.
	    if (targetAllElement != null) {
		len += targetAllElement.length;
	    } else {
		throw new XaclException(XaclException.NODE_NOT_FOUND,
					"while importing the policy (" + m_ObjectHref[i] + ")");
	    }
	}
	m_TargetElement = new Element[len];
	int cnt = 0;

	// Second pass: collect the target elements
	for (int i = 0; i<size; i++) {
	    String xpath = m_ObjectHref[i];
	    try {

		targetAllElement 
		    = this.getDOMHandler().getElementsByXPath(xpath, 
							      doc.getDocumentElement());

	    } catch(Exception e) {
		throw new XaclException(XaclException.NODE_NOT_FOUND,
					"while importing the policy (" + m_ObjectHref[i] + ")");
	    }
	    if (targetAllElement != null) {
		for (int j = 0; j<targetAllElement.length; j++){
		    // cnt is the number of elements already copied, so in the example the second href's
		    // matches land in slots 2 to 4.
		    m_TargetElement[cnt+j] = targetAllElement[j];
		}
		cnt += targetAllElement.length;
	    } 
	}
		
	m_TargetSize = m_TargetElement.length;
	for (int i = 0; i<m_TargetSize; i++) {
	    // Each matched element is passed separately with this Xacl, including an element matched
	    // by two hrefs.
	    m_Policy.putXacl(m_TargetElement[i], this);
	}

    }

    void standard_query(QA query, QAList return_QA, Status status) throws XaclException {
	for (int i = 0; i<m_Rule.length; i++) { 
	    m_Rule[i].standard_query(query, return_QA, status);
	}
    }




}
