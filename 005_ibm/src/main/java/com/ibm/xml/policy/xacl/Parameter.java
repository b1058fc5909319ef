/*
 * Represents one parameter of an action, provisional action, function or predicate, read from a
 * parameter element. evaluate turns it into DOM nodes for the caller, trying a literal value
 * attribute first, then a nested function, then the element's own child nodes.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Parameter extends XaclTag{
	private String   m_Name;
	private String   m_Value;
	private Function m_Function;

	// Parent
	private Action 	 m_Action;
	private ProvisionalAction 	m_ProvisionalAction;
	private Function 	m_ParentFunction;
	private Predicate  m_ParentPredicate;

	/**
	 * Each constructor records one parent and copies that parent's DOM handler; a null parent
	 * throws FAILED_TO_NEW, so each Parameter has exactly one non-null parent field.
	 */
	Parameter(Action action) throws XaclException{
		if(action != null){
			m_Action = action;
			setDOMHandler(m_Action.getDOMHandler());
		}else
			throw new XaclException(XaclException.FAILED_TO_NEW, "Constructor of Parameter");
	}

	Parameter(Function func) throws XaclException{
		if(func != null){
			m_ParentFunction = func;
			setDOMHandler(m_ParentFunction.getDOMHandler());
		}else
			throw new XaclException(XaclException.FAILED_TO_NEW, "Constructor of Parameter");
	}

	Parameter(Predicate pred) throws XaclException{
		if(pred != null){
			m_ParentPredicate = pred;
			setDOMHandler(m_ParentPredicate.getDOMHandler());
		}else
			throw new XaclException(XaclException.FAILED_TO_NEW, "Constructor of Parameter");
	}

	Parameter(ProvisionalAction pact) throws XaclException{
		if(pact != null){
			m_ProvisionalAction = pact;
			setDOMHandler(m_ProvisionalAction.getDOMHandler());
		}else
			throw new XaclException(XaclException.FAILED_TO_NEW, "Constructor of Parameter");
	}

	public String getName(){
		return m_Name;
	}

	public String getValue(){
		return m_Value;
	}

	void Import(Element element) throws XaclException{
		setElement(element);

		m_Name    = Util.getAttribute(element, "name");
		m_Value   = Util.getAttribute(element, "value");

		// function
		Element[] children = Util.getChildElementsByTagName(element, "http://www.trl.ibm.com/projects/xml/xacl", "function");
		if(children.length > 0){
			m_Function = new Function(this);
			m_Function.Import(children[0]);
		}
	}

	public Node[] evaluate(Element targetElement, AccessRequest access_request, DOMHandler target_document_handler, Status status) throws XaclException{
		Node[] result;

		// Native String Value
		if(!m_Value.equals("")){
			result = new Node[1];
			result[0] = getElement().getOwnerDocument().createTextNode(m_Value);
			return result;
		}

		// User Defined Function
		if(m_Function!=null)
			return m_Function.evaluate(targetElement, access_request, target_document_handler, status);

		// Function for Runtime Data
		NodeList children = getElement().getChildNodes();
		result = new Node[children.getLength()];
		for(int i=0; i<children.getLength(); i++){
			result[i] = children.item(i);
		}
		
		// An element with no children yields a single empty text node, so callers on this path
		// never get an empty array.
		if(result.length > 0){
			return result;
		}else{
			result = new Node[1];
			result[0] = getElement().getOwnerDocument().createTextNode("");
			return result;
		}
		
	}
}
