/*
 * Growable list of QA entries backed by a Vector, kept in insertion order.
 */
package com.ibm.xml.policy.xacl;

import java.util.Vector;

class QAList {
    private Vector m_DecisionList = new Vector();

    void addElement (QA qa) {
	m_DecisionList.addElement(qa);
    }

    /**
     * Removes only the first occurrence, compared by equals, and reports whether one was found.
     */
    boolean removeElement(QA qa) {
	return m_DecisionList.removeElement(qa);
    }

    QA elementAt(int i) {
	return (QA)m_DecisionList.elementAt(i);
    }

    int size() {
	return m_DecisionList.size();
    }

    void removeAllElements() {
	m_DecisionList.removeAllElements();
    }
}
