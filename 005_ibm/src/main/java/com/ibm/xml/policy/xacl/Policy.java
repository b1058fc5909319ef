/*
 * Loads a policy element into a Property and a set of Xacl rules, each rule imported against the
 * target document. It also keeps an index from target elements to the Xacl rules registered for
 * them through putXacl. standard_query uses that index to hand a query only to the rules bound to
 * its target element.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class Policy extends XaclTag{
	private DOMHandler   m_TargetDocumentHandler;
	private Property m_Property;
	private Xacl[]	 m_Xacl;
	/**
	 * Maps a target Element to a Vector of Xacl; one element can carry several rules, kept in the
	 * order they were registered.
	 */
	private Hashtable m_ElementToXacl;

	Policy(Element element, DOMHandler target_document_handler) throws XaclException{
		m_ElementToXacl = new Hashtable();

		m_TargetDocumentHandler = target_document_handler;
		Import(element, m_TargetDocumentHandler.getDocument());
	}

	Xacl[] getXacl(){
		return m_Xacl;
	}

	Property getProperty(){
		return m_Property;
	}

	DOMHandler getTargetDocumentHandler(){
		return m_TargetDocumentHandler;
	}

	Vector findXacl(Element element){
		return (Vector)m_ElementToXacl.get(element);
	}

	void putXacl(Element element, Xacl xacl){
		Object o = m_ElementToXacl.get(element);

		if(o==null){
			Vector v = new Vector();
			v.addElement(xacl);
			m_ElementToXacl.put(element, v);
		}else
			((Vector)o).addElement(xacl);
	}

	void Import(Element element, Document target_document) throws XaclException{
		// The policy gets its own DOM handler over the policy document, which Property copies from
		// it.
		setDOMHandler(new DOMHandler(element.getOwnerDocument()));
		setElement(element);

		// A Property is created even when the policy has no property element, so its defaults
		// still apply; only the first property element is imported.
		m_Property = new Property(this);
		Element children[] = Util.getChildElementsByTagName(element, "http://www.trl.ibm.com/projects/xml/xacl", "property");
		if(children!=null && children.length!=0)
			m_Property.Import(children[0], target_document);

		children = Util.getChildElementsByTagName(element, "http://www.trl.ibm.com/projects/xml/xacl", "xacl");
		// With no xacl children m_Xacl stays null rather than empty.
		if(children != null && children.length != 0){
			m_Xacl = new Xacl[children.length];
			for(int i=0; i<children.length; i++){
				m_Xacl[i] = new Xacl(this);
				m_Xacl[i].Import(children[i], target_document);
			}
		}else
			return;
	}

	void standard_query(QA qa, QAList ql, Status status) throws XaclException{
		// Targets with no registered rules add nothing to the answer list.
		Vector v = findXacl(qa.getTargetElement());
		if(v!=null){
			for(int i=0; i<v.size(); i++)
				((Xacl)v.elementAt(i)).standard_query(qa, ql, status);
		}else{
			return;
		}
	}
}
