/*
 * Holds a policy's per-permission settings for propagation, conflict resolution and default
 * decision, each as a four-slot array indexed read, write, create, delete. Import overrides a slot
 * only when the matching attribute is present on the first propagation, conflict_resolution or
 * default child. The getters read a slot by that same index.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class Property extends XaclTag{
	// [0]read, [1]write, [2]create, [3]delete
	// Propagation Settings.
	private String[] m_Propagation = {"down","down","no","up"};
	// Conflict Resolution Settings.
	private String[] m_ConflictResolution = {"dtp", "dtp", "dtp", "dtp"};
	// Default Policy Settings.
	private String[]m_Default = {"deny", "deny", "deny", "deny"};

	private Policy m_Policy;

	/**
	 * Requires a parent policy, whose DOM handler it shares; a null policy throws FAILED_TO_NEW.
	 */
	Property(Policy policy) throws XaclException{
		if(policy != null){
			m_Policy = policy;
			setDOMHandler(m_Policy.getDOMHandler());
		}else
			throw new XaclException(XaclException.FAILED_TO_NEW, "Constructor of Property");
	}

	void Import(Element el, Document doc) throws XaclException{
		setElement(el);

		Element[] children = Util.getChildElementsByTagName(el, "http://www.trl.ibm.com/projects/xml/xacl", "propagation");
		// Example: a propagation element with only read="up" changes slot 0 to up and leaves write
		// down, create no and delete up; any later propagation elements are ignored.
		if(children != null && children.length != 0){
			if(Util.getAttribute(children[0], "read")!=null)
				m_Propagation[0] = Util.getAttribute(children[0], "read");
			if(Util.getAttribute(children[0], "write")!=null)
				m_Propagation[1] = Util.getAttribute(children[0], "write");
			if(Util.getAttribute(children[0], "create")!=null)
				m_Propagation[2] = Util.getAttribute(children[0], "create");
			if(Util.getAttribute(children[0], "delete")!=null)
				m_Propagation[3] = Util.getAttribute(children[0], "delete");
		}

		children = Util.getChildElementsByTagName(el, "http://www.trl.ibm.com/projects/xml/xacl", "conflict_resolution");
		// Values are stored exactly as written, with no check against known keywords.
		if(children != null && children.length != 0){
			if(Util.getAttribute(children[0], "read")!=null)
				m_ConflictResolution[0] = Util.getAttribute(children[0], "read");
			if(Util.getAttribute(children[0], "write")!=null)
				m_ConflictResolution[1] = Util.getAttribute(children[0], "write");
			if(Util.getAttribute(children[0], "create")!=null)
				m_ConflictResolution[2] = Util.getAttribute(children[0], "create");
			if(Util.getAttribute(children[0], "delete")!=null)
				m_ConflictResolution[3] = Util.getAttribute(children[0], "delete");
		}

		children = Util.getChildElementsByTagName(el, "http://www.trl.ibm.com/projects/xml/xacl", "default");
		// Defaults start as deny for every permission, so an absent default element leaves all
		// four denied.
		if(children != null && children.length != 0){
			if(Util.getAttribute(children[0], "read")!=null)
				m_Default[0] = Util.getAttribute(children[0], "read");
			if(Util.getAttribute(children[0], "write")!=null)
				m_Default[1] = Util.getAttribute(children[0], "write");
			if(Util.getAttribute(children[0], "create")!=null)
				m_Default[2] = Util.getAttribute(children[0], "create");
			if(Util.getAttribute(children[0], "delete")!=null)
				m_Default[3] = Util.getAttribute(children[0], "delete");
		}
	}

	/**
	 * Gives access to the owning policy, whose DOM handler this property shares.
	 */
	Policy getPolicy(){
		return m_Policy;
	}

 	// [0]read, [1]write, [2]create, [3]delete
	String getPropagationType(int perm){
		// perm must be 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
		return m_Propagation[perm];
	}

 	// [0]read, [1]write, [2]create, [3]delete
	String getConflictResolutionPolicy(int perm){
		// Uses the same 0 to 3 index as getPropagationType.
		return m_ConflictResolution[perm];
	}

 	// [0]read, [1]write, [2]create, [3]delete
	String getDefaultPolicy(int perm){
		// Uses the same 0 to 3 index; with no default element the result is deny.
		return m_Default[perm];
	}
}
