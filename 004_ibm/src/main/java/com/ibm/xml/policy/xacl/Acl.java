package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.IDSet;
import com.ibm.xml.policy.util.Util;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
* This class implements Acl object.
* A <code>Acl</code> contains <code>Subject</code> and <code>Action</code>.
*
*/
class Acl {

	private Rule m_Rule;			// Parant of this acl
	private Subject[] m_Subject;
	private Action[] m_Action;
	private Condition m_Condition;

	/**
	 * Import registers this acl with r, so r must be ready for putAcl before this returns.
	 */
	Acl(Element n, Rule r) throws XaclException {
		m_Rule = r;
		Import(n);
	}

	Rule getRule() {
		return m_Rule;
	}

	Subject[] getSubjects() {
		return m_Subject;
	}

	Action[] getActions() {
		return m_Action;
	}

	@SuppressWarnings("unchecked")
	private void Import(Element n) throws XaclException {

		Vector vector;
		vector = Util.getElementsByTagNameNS(n, IDSet.XACL_NS_URI, IDSet.SUBJECT);
		// m_Subject stays null when there is no subject child, and standard_query then treats any
		// subject as matching.
		int cSize = vector.size();
		if (cSize > 0)
			m_Subject = new Subject[cSize];
		for (int i = 0; i < cSize; i++) {
			m_Subject[i] = new Subject((Element)(vector.elementAt(i)));
		}

		vector = Util.getElementsByTagNameNS(n, IDSet.XACL_NS_URI, IDSet.ACTION);
		cSize = vector.size();
		// m_Action is always allocated, possibly empty, so standard_query loops over it with no
		// null check.
		m_Action = new Action[cSize];
		for (int i = 0; i < cSize; i++) {
			m_Action[i] = new Action((Element)(vector.elementAt(i)));
		}

		// A later acl, or a later action with the same name, replaces an earlier entry in the
		// rule.
		for (int i = 0; i < cSize; i++) {
			// May override the old value;
			m_Rule.putAcl(m_Action[i].getName(), this);
		}

		vector = Util.getElementsByTagNameNS(n, IDSet.XACL_NS_URI, IDSet.CONDITION);
		// Only the first condition child is used.
		if (vector.size() > 0)
			m_Condition = new Condition((Element)(vector.elementAt(0)));
	}

	// public interface

	/**
	 * The current node is the one which matches the <code>access_request</code>.
	 * The current position is dependendt on the implementation.
	 * @param ar current access request
	 * @param currentPos current node
	 * @param resultDecisionList output of the <code>standard_query</code>.
	 * @param doc a document associated with this acl
	 */
	void standard_query(AccessRequest ar, Node currentPos, DecisionList resultDecisionList, DOMHandler doc, Element conditionRoot)
		throws XaclException {

		// Adds one Decision at currentPos for each action whose name equals the request's.
		// Subjects are alternatives: any one matching is enough. Nothing is added when the subject
		// or condition test fails.
		boolean policyFlag = false;	// true if the policy matches

		final int MATCHED = 1;
		int retSubject = 0;
		int retCondition = 0;
		
		// Evaluates Subjects
		if (m_Subject != null) {
			for (int i = 0; i < m_Subject.length; i++) {
				if (m_Subject[i].evaluate(ar) == true) {
					retSubject = MATCHED;
					break;
				}
			}
		} else  // empty subjects
			retSubject = MATCHED;

		if (retSubject == MATCHED) { // ignore retCondition when retSubject is not MATCHED

			getRule().getXacl().getPolicy();

			// Evaluates Condition
			// If Condition is not MATCHED, acl is not MATCHED reguardless of
			// Subject related part evaluation.
			if (m_Condition != null)
				if (m_Condition.evaluate(ar, currentPos, doc, conditionRoot) == true)
					retCondition = MATCHED;

			if (m_Subject != null && m_Condition != null) {
				if (retCondition == MATCHED && retSubject == MATCHED) {
					policyFlag = true;
				}
			} else if (m_Subject != null && m_Condition == null) {
				if (retSubject == MATCHED) {
					policyFlag = true;
				}
			} else if (m_Subject == null && m_Condition != null) {
				if (retCondition == MATCHED) {
					policyFlag = true;
				}
			} else // if (m_Subject == null && m_Condition == null)
				policyFlag = true;
		}

		if (policyFlag == true) {
			for (int i = 0; i < m_Action.length; i++) {
				// The request must carry an action whenever the policy matches.
				if (m_Action[i].getName().equals(ar.getAction().getName())) {
					Decision decision = new Decision(currentPos);
					decision.setPermission(m_Action[i].getPermission());
					decision.setProvisionalActions(m_Action[i].getProvisionalActions());
					resultDecisionList.addElement(decision);
				}
			}
		}
	}
}
