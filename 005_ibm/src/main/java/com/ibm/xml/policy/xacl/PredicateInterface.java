/*
 * Contract for predicate plug-ins, which Predicate loads by class name through a no-argument
 * constructor.
 */
package com.ibm.xml.policy.xacl;

import org.w3c.dom.Element;

public interface PredicateInterface{
	public boolean evaluate(Element targetElement, Parameter[] parameter,
		AccessRequest access_request, 
		DOMHandler target_document_handler, 
		Status status) throws XaclException;
}
