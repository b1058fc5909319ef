/*
 * Provisional action that stores a value into the decision's object: the first parameter gives a
 * path and the second the text to write, both passed to DOMHandler.write with decide.getObject().
 * A null parameter array raises PROVISIONAL_ACTION_ERROR, and any exception from write becomes
 * NODE_NOT_FOUND with the path.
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
 * provisional action write 
 */
public class write implements ProvisionalActionInterface {
  /**
   * Decision     : the decided policy
   * Parameters[] : parameters of this provisional action
   */
  public boolean execute(Decision decide, Parameter[] conditions, Parameter[] action_parameters, DOMHandler dom_handler, Status status) throws XaclException {
    if(action_parameters==null)
       throw new XaclException(XaclException.PROVISIONAL_ACTION_ERROR,"during executing the write provisional action");
	// Both parameters are evaluated without a context node or access request, the path before the
	// value.
	String path = Util.getText(action_parameters[0].evaluate(null,null,dom_handler,status));

	String value = Util.getText(action_parameters[1].evaluate(null, null, dom_handler, status));

	try {
		dom_handler.write(path, decide.getObject(), value);
    } catch (Exception e) {
		throw new XaclException(XaclException.NODE_NOT_FOUND, "during executing the write provisional action(" + path + ")");
	}
	// A successful write reports true; failures surface only as exceptions.
	return true;
  }
}
