/*
 * Represents one acl element belonging to a Rule, sharing that rule's DOMHandler. Import reads its
 * subject, action and condition children, rejects repeated action names, and registers this acl
 * with the rule under each action name. standard_query checks a request against the subjects and
 * the condition. When both pass, it appends a copy of the query for the matching action, carrying
 * that action's permission and provisional actions.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import org.w3c.dom.Element;

class Acl extends XaclTag {
	private Rule m_Rule;
	private Subject[] m_Subject;
	private Action[] m_Action;
	private Condition m_Condition;

	Acl(Rule r) throws XaclException {
		if (r != null) {
			m_Rule = r;
			setDOMHandler(m_Rule.getDOMHandler());
		} else { throw new XaclException(XaclException.FAILED_TO_NEW, "Constructor of Acl"); }
	}

	Rule getRule() { return m_Rule; }

	Subject[] getSubjects() { return m_Subject; }
	Action[] getActions() { return m_Action; }

	void Import(Element acl_elem)
	throws XaclException {
		Element[] tmp ;
		tmp = Util.getChildElementsByTagName(acl_elem, "http://www.trl.ibm.com/projects/xml/xacl", "subject");
		// m_Subject stays null when there are no subject children, which standard_query treats as
		// matching every subject. m_Action, by contrast, is always allocated, even if empty.
		if (tmp.length > 0) m_Subject = new Subject[tmp.length];
		for (int i = 0 ; i < tmp.length ; i++) {
			m_Subject[i] = new Subject(this); m_Subject[i].Import(tmp[i]);
		}
		tmp = Util.getChildElementsByTagName(acl_elem, "http://www.trl.ibm.com/projects/xml/xacl", "action");
		m_Action = new Action[tmp.length];
 		for (int i = 0 ; i < tmp.length ; i++) {
			m_Action[i] = new Action(this); m_Action[i].Import(tmp[i]) ;
		}

		// The duplicate check runs before any putAcl call, so an acl with repeated action names
		// registers nothing with its rule.
		for (int i = 0 ; i < m_Action.length ; i++)
			for (int j = i + 1 ;j < m_Action.length ; j++)
				if (m_Action[i].getName().equals(m_Action[j].getName()))
					throw new XaclException(XaclException.ACTION_NAME_DUPLICATION, "during importing an acl (" + m_Action[i].getName() + " and " + m_Action[j].getName() + ")");

		for (int i = 0 ; i < m_Action.length ; i++)
			m_Rule.putAcl(m_Action[i].getName(), this);

		tmp = Util.getChildElementsByTagName(acl_elem, "http://www.trl.ibm.com/projects/xml/xacl", "condition");
		if (tmp.length > 0) { m_Condition = new Condition(this); m_Condition.Import(tmp[0]); }
	}

	void standard_query(QA query,
							QAList results, Status status) 
			throws XaclException {
		boolean cond_ret = false, smatch = false, smatch_where = false ;
		// Any single subject that evaluates true is enough; with no subjects at all, the subject
		// test passes.
		if (m_Subject != null) {
			for (int i = 0 ; i < m_Subject.length ; i++) {
				if (m_Subject[i].evaluate(query) == true) {
					smatch = true;
					break;
				}
			}
		} else smatch = true;
		if (smatch == true) {
			this.getRule().getXacl().getPolicy();
			if (m_Condition != null) {
				if( m_Condition.evaluate(
						query.getTargetElement(),
						query.getAccessRequest(),
						query.getTargetDocHandler(),
						status)) {
					cond_ret = true;
				} else {
					cond_ret = false;
				}
			} 
			
			// Inside this branch smatch is already true, so the four cases reduce to this: with a
			// condition the outcome is cond_ret, and without one it is true.
			if ((m_Subject != null) && (m_Condition !=null)) {
				if( (cond_ret == true) && (smatch == true))
					smatch_where = true;
				else smatch_where = false;			
			} else if ((m_Subject != null) && (m_Condition == null)) {
				if(smatch == true) smatch_where = true;
				else smatch_where = false;
			} else if ((m_Subject == null) && (m_Condition != null)) {
				if(cond_ret ==true) smatch_where = true;
				else smatch_where = false;
			} else smatch_where = true;
		} else smatch_where = false;
		if(smatch_where == true) {
			// Since Import rejects duplicate action names, at most one action matches the
			// requested name, so each call adds at most one result.
			for (int i = 0 ; i < m_Action.length ; i++) {
				if(m_Action[i].getName().equals(query.getActionName()) == true) {
					QA newquery = query.cloneQuery();
					newquery.setPermission(m_Action[i].getPermission());
					newquery.setProvisionalAction(m_Action[i].getProvisionalAction());
					results.addElement( newquery );
				}
			}
		}
	}
}
