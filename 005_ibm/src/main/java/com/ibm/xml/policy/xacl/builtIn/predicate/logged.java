/*
 * Checks whether the request described by its parameters is already recorded in the Status logs.
 * evaluate walks the nodes each parameter evaluates to and pulls out an object href, a subject uid
 * with its roles and groups, and an action name and permission. It then asks each Log from
 * status.getLogs whether it matches those values. Entries reach that list through Status.addLog,
 * as the log provisional action does.
 */
package com.ibm.xml.policy.xacl.builtIn.predicate;

import com.ibm.xml.policy.util.Util;
import com.ibm.xml.policy.xacl.AccessRequest;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.Log;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.PredicateInterface;
import com.ibm.xml.policy.xacl.Status;
import com.ibm.xml.policy.xacl.XaclException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * logged predicate function
 */
public class logged implements PredicateInterface {
	/**
	 * Parameters are object, subject and action elements.
	 * Returns true if a log entry matches the data taken from them.
	 */
	public boolean evaluate(Element context_node, Parameter[] parameters,
		AccessRequest access_request, DOMHandler dom_handler, Status status)
		throws XaclException {
		// Without a status, or with no logs, nothing can match, so the predicate is false before
		// any parameter is evaluated.
		if (status == null)
			return false;
		Log[] logs = status.getLogs();
		if (logs == null || logs.length < 1)
			return false;

		// Each value stays null when no parameter supplies it and is then passed to isEqual as
		// null.
		String objecthref, uid, role[], group[], actionname , permission;
		objecthref=uid=actionname = permission =null;
		role = group =null;
		Node []target;
		// Parameters are processed in order, so a later parameter carrying the same kind of
		// element overwrites values set by an earlier one.
		for( int i=0 ; i< parameters.length ; i++){
			target = parameters[i].evaluate(context_node, access_request, dom_handler, status);
            for(int j=0; j<target.length ; j++){
				 /* set objecthref */
                if(target[j].getNodeType()== Node.ELEMENT_NODE && ((Element)target[j]).getNodeName().equals("object")){
                	objecthref = Util.getAttribute((Element)target[j],"href");
					break;
				}
				/* set subject data */	
				if(target[j].getNodeType()==Node.ELEMENT_NODE && ((Element)target[j]).getNodeName().equals("subject")){
					// The descendant lookups use the namespace URI given in the code; only the
					// first uid is kept, while every role and group is collected in document
					// order.
					NodeList uids = ((Element)target[j]).getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "uid" );
					NodeList roles = ((Element)target[j]).getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl" , "role");
					NodeList groups = ((Element)target[j]).getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "group");
					uid = Util.getTextNodeValue((Element)uids.item(0));
					role = new String[roles.getLength()];
					for(int k=0 ; k<roles.getLength() ; k++)
						role[k] = Util.getTextNodeValue((Element)roles.item(k));
					group = new String[groups.getLength()];
					for(int k=0 ; k< groups.getLength() ; k++)
						group[k] = Util.getTextNodeValue((Element)groups.item(k));
					break;	
				}
				/* set action data */
				if(target[j].getNodeType()==Node.ELEMENT_NODE && ((Element)target[j]).getNodeName().equals("action")){
					// The name and permission come from the first descendant action element, or
					// from the target element itself when it has no such descendant.
					NodeList actions = ((Element)target[j]).getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl" ,"action");
					Element action = actions.getLength() > 0 ? (Element)actions.item(0) : (Element)target[j];
					actionname = action.getAttribute("name"); 
					permission = action.getAttribute("permission"); 
					break;
				}   
            }
		}
        // A single matching log entry is enough, and the order of the logs does not affect the
        // result.
        for(int i=0; i< logs.length; i++){
			if(logs[i].isEqual(objecthref, uid, role, group, actionname, permission)){
				return true;
			}
		}      
		return false;
	}
}
