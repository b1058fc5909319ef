/*
 * Wraps a status element that holds log entries, together with the DOM handler of the target
 * document. Import reads the existing log children into an array, and addLog appends new log
 * elements to that same DOM element.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import org.w3c.dom.Element;

public class Status extends XaclTag {
    private DOMHandler m_TargetDOMHandler;
    private Log[] m_Log;

    Status(DOMHandler targetDOMHandler) {
	m_TargetDOMHandler = targetDOMHandler;
    }

    public DOMHandler getTargetDOMHandler() {
	return m_TargetDOMHandler;
    }

    public Log[] getLogs() {
	return m_Log;
    }

    void Import(Element node) throws XaclException {
	this.setElement(node);
	
	Element[] li = Util.getChildElementsByTagName(node, "http://www.trl.ibm.com/projects/xml/xacl", "log");
	if (li.length > 0) {
	    m_Log = new Log[li.length];
	    for (int j = 0; j < li.length; j++) {
		m_Log[j] = new Log(this);
		m_Log[j].Import(li[j]);
	    }
	} else {
	    m_Log = null;
	}
    }

    public void addLog(String msg, Subject subject, Action action) throws XaclException {
	Log log = Log.createLog(this, msg, subject, action);
	// Needs Import to have set the element first; the new log goes into the DOM only, not into the
	// array that getLogs returns.
	Element element = log.createElement(getElement().getOwnerDocument());
	getElement().appendChild(element);
    }
}
