/*
 * Provisional action that removes nodes from the decision's object: the first parameter's text is
 * a path, passed with decide.getObject() to DOMHandler.delete. A null parameter array raises
 * PROVISIONAL_ACTION_ERROR, and any exception from delete becomes NODE_NOT_FOUND carrying the
 * path.
 */
package com.ibm.xml.policy.xacl.builtIn.provisional_action;

import com.ibm.xml.policy.util.Util;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.Decision;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.ProvisionalActionInterface;
import com.ibm.xml.policy.xacl.Status;
import com.ibm.xml.policy.xacl.XaclException;

/**
 * provisional action delete 
 */
public class delete implements ProvisionalActionInterface{
   /**
    * Decision     : the decided policy
 	* Parameters[] : parameters of this provisional action
 	*/
public boolean execute(Decision decide,Parameter[] conditions, Parameter[] action_parameters, DOMHandler dom_handler, Status status) throws XaclException{
	if(action_parameters==null)
	   throw new XaclException(XaclException.PROVISIONAL_ACTION_ERROR,"during executing the delete provisional action");
	// Only the first parameter is read, evaluated with no context node or access request.
	String path = Util.getText(action_parameters[0].evaluate(null,null,dom_handler,status));
	try{
	  dom_handler.delete(path, decide.getObject());
	}catch (Exception e) {
			throw new XaclException(XaclException.NODE_NOT_FOUND,"during executing the delete provisional action("+path+")");
	}
	return true;
	}
}
