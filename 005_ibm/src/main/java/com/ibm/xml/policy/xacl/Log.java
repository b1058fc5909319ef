/*
 * Holds one recorded access entry of a status document: a subject with a uid, an object href, an
 * action with a name and a permission, and a time stamp. Entries are built either by parsing an
 * existing log element through Import, or by createLog, which stamps the current time.
 * createElement turns either kind back into a log element in the XACL namespace. isEqual filters
 * entries against a query in which each null argument is ignored, and it uses the parent Status
 * for XPath comparison of object references.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Log extends XaclTag{
	private String  m_Href;
	private String	m_Time;
	private Subject	m_Subject;
	private Action	m_Action;

    // Parent
	private Status 	m_Status;

	/**
	 * With a null status no DOM handler is set; isEqual needs m_Status only when an href is given.
	 */
	Log(Status status){
		m_Status = status;
        if(m_Status != null)
            setDOMHandler(m_Status.getDOMHandler());
	}

	public String getObject(){
		return m_Href;
	}

	public String getTime(){
		return m_Time;
	}

	public Subject getSubject(){
		return m_Subject;
	}

	public Action getAction(){
		return m_Action;
	}

	void Import(Element element) throws XaclException{
		setElement(element);

		m_Time = Util.getAttribute(element, "time");

		// subject
		Element[] children = Util.getChildElementsByTagName(element, "http://www.trl.ibm.com/projects/xml/xacl", "subject");
		// Only the first subject child is used; a missing subject, or one without a uid, makes the
		// whole log invalid, so Import fails before reading object or action.
		if(children.length > 0){
			m_Subject = new Subject(this);
			m_Subject.Import(children[0]);

			// Check UID
			if(m_Subject.getUid()==null){
				throw new XaclException(XaclException.STATUS_LOG_INVALID, "during importing a log");
			}
		}else{
			throw new XaclException(XaclException.STATUS_LOG_INVALID, "during importing a log");
		}

		// object
		children = Util.getChildElementsByTagName(element, "http://www.trl.ibm.com/projects/xml/xacl", "object");
		if(children.length > 0){
			m_Href = Util.getAttribute(children[0], "href");
		}else{
			throw new XaclException(XaclException.STATUS_LOG_INVALID, "during importing a log");
		}

		// action
		children = Util.getChildElementsByTagName(element, "http://www.trl.ibm.com/projects/xml/xacl", "action");
		// The action must carry both a permission and a name, since isEqual compares against both.
		if(children.length > 0){
			m_Action = new Action(this);
			m_Action.Import(children[0]);

			// Check Type.
			if(m_Action.getPermission()==null){
				throw new XaclException(XaclException.STATUS_LOG_INVALID, "during importing a log");
			}

			// Check Name.
			if(m_Action.getName()==null){
				throw new XaclException(XaclException.STATUS_LOG_INVALID, "during importing a log");
			}

		}else{
			throw new XaclException(XaclException.STATUS_LOG_INVALID, "during importing a log");
		}
	}

	Element createElement(Document doc) throws XaclException{
		Element element, child;

		element = doc.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "log");
		element.setAttribute("time", m_Time);

		// Children are appended in subject, object, action order, the same order Import reads
		// them; any part that is null is left out.
		if(m_Subject!=null){
			child = m_Subject.createElement(doc);
			if(child!=null)element.appendChild(child);
		}
		if(m_Href!=null){
			child = doc.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "object");
			child.setAttribute("href", m_Href);
			element.appendChild(child);
		}
		if(m_Action!=null){
			child = m_Action.createElement(doc);
			if(child!=null)element.appendChild(child);
		}

		return element;
	}

    public boolean isEqual(String href,
				String uid, String[] roles, String[] groups,
				String action_name, String action_type)
		throws XaclException{

		// Each non-null argument narrows the match, and with every argument null the method
		// returns true. The href is compared through the target document's XPath equivalence
		// rather than by string equality, and any failure there is reported as NODE_NOT_FOUND.
		try{
			if(href != null)
				if(!m_Status.getTargetDOMHandler().isXPathEquivalent(href, m_Href))
					return false;
		}catch(Exception e){
			throw new XaclException(XaclException.NODE_NOT_FOUND, "while checking logs about " + href);
		}

		if(uid != null)
			if(!uid.equals(m_Subject.getUid()))
				return false;

		// The roles test passes when any one requested role appears among the subject's roles:
		// roles {a,b} against subject roles {b,c} match on b, while an empty roles array never
		// matches.
		if(roles != null){
			boolean found = false;
			for(int i=0; i<roles.length; i++)
				for(int j=0; j<(m_Subject.getRoles()).length; j++)
					if(roles[i].equals((m_Subject.getRoles())[j])){
						found = true;
						break;
					}
			if(!found)return false;
		}

		// Groups follow the same any-of rule as roles.
		if(groups != null){
			boolean found = false;
			for(int i=0; i<groups.length; i++)
				for(int j=0; j<(m_Subject.getGroups()).length; j++)
					if(groups[i].equals((m_Subject.getGroups())[j])){
						found = true;
						break;
					}
			if(!found)return false;
		}

		if(action_name != null)
			if(!action_name.equals(m_Action.getName()))
				return false;

		if(action_type != null)
			if(!action_type.equals(m_Action.getPermission()))
				return false;

        return true;
    }

    static Log createLog(Status status, String href, Subject subject, Action action) throws XaclException{
        Log log = new Log(status);

        log.m_Href  = href;
        // The time is taken when the log is created, not read from a document.
        log.m_Time  = XaclDateFormat.getCurrentTime();

        log.m_Subject = subject;
        log.m_Action  = action;

        return log;
    }
}
