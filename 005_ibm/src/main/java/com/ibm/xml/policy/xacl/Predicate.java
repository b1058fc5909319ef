/*
 * Binds a predicate element to a pluggable PredicateInterface implementation named by its name
 * attribute, and to the element's parameters. evaluate delegates to the loaded plug-in, passing
 * those parameters unchanged.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import org.w3c.dom.Element;

class Predicate extends XaclTag{
	private String			m_Name;
	private PredicateInterface 	m_Predicate;
	private Parameter[]   		m_Parameter;

	// Parent
	private Condition m_Condition;

	Predicate(Condition cond) throws XaclException{
		if(cond != null){
			setDOMHandler(cond.getDOMHandler());
			m_Condition = cond;
		}else
			throw new XaclException(XaclException.FAILED_TO_NEW, "Constructor of Predicate");
	}

	Condition getCondition(){
		return m_Condition;
	}

	void Import(Element element) throws XaclException{
		setElement(element);

		// Load Plug-In Module as Predicate
		m_Name = Util.getAttribute(element, "name");
		// The name is tried first as a full class name, then as a class in the built-in predicate
		// package. A failed load only prints a message, and the error surfaces as
		// UNSUPPORTED_PREDICATE when evaluate is called.
		try{
			m_Predicate = (PredicateInterface)Class.forName(m_Name).newInstance();
		}catch(Exception e1){
			try{
				m_Predicate = (PredicateInterface)Class.forName("com.ibm.xml.policy.xacl.builtIn.predicate."
					+ m_Name).newInstance();
			}catch(Exception e2){
				System.out.println("Predicate PlugIn NOT Found:" + m_Name);
				System.out.println(e2.getMessage());
				m_Predicate = null;
			}
		}

		Element[] children = Util.getChildElementsByTagName(element, "http://www.trl.ibm.com/projects/xml/xacl", "parameter");
		// Parameters keep document order, which is the order plug-ins receive them in.
		m_Parameter = new Parameter[children.length];
		for(int i=0; i<children.length; i++){
			m_Parameter[i] = new Parameter(this);
			m_Parameter[i].Import(children[i]);
		}
	}

	boolean evaluate(Element targetElement, AccessRequest access_request, DOMHandler target_document_handler, Status status) throws XaclException{
		if(m_Predicate!=null)
			return m_Predicate.evaluate(targetElement, m_Parameter,
					access_request, target_document_handler, status);
		else
			throw new XaclException(XaclException.UNSUPPORTED_PREDICATE, "during evaluating " + m_Name);
	}
}
