/*
 * Holds what an evaluation returns: a decision-list document plus either a view document or a
 * QAList, depending on which constructor built it, while the getter for the field that constructor
 * left unset returns null.
 */
package com.ibm.xml.policy.xacl;

import org.w3c.dom.Document;

public class Result {
    private Document m_View;
    private Document m_DecisionList;
    private QAList m_QAList;
    
    Result(Document view, Document decisionList) {
	m_View = view;
	m_DecisionList = decisionList;
    }

    Result(QAList qaList, Document decisionList) {
	m_QAList = qaList;
	m_DecisionList = decisionList;
    }

    public Document getView() {
	return m_View;
    }
    
    public Document getDecisionList() {
	return m_DecisionList;
    }

    public QAList getQAList() {
	return m_QAList;
    }
}
