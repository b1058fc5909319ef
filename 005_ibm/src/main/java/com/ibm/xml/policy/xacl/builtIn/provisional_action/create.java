/*
 * Provisional action that adds nodes to the decision's object. execute evaluates its first
 * parameter to a text passed to DOMHandler.create as dtd and evaluates the second to a list of
 * nodes. For each node, a copy made with Util.clone against the handler's document is created
 * under decide.getObject().
 */
package com.ibm.xml.policy.xacl.builtIn.provisional_action;

import com.ibm.xml.policy.util.Util;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.Decision;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.ProvisionalActionInterface;
import com.ibm.xml.policy.xacl.Status;
import com.ibm.xml.policy.xacl.XaclException;

import org.w3c.dom.Node;

/**
 * provisional action create 
 */
public class create implements ProvisionalActionInterface {
  /**
   * Decision     : the decided policy
   * Parameters[] : parameters of this provisional action
   */
  public boolean execute(Decision decide, Parameter[] conditions, Parameter[] action_parameters, DOMHandler dom_handler, Status status) throws XaclException {
    if(action_parameters==null)
       throw new XaclException(XaclException.PROVISIONAL_ACTION_ERROR,"during executing the create provisional action");
	// Parameters are evaluated without a context node or access request, so they cannot depend on
	// the requested element.
	String dtd = Util.getText(action_parameters[0].evaluate(null,null,dom_handler,status));
	Node [] target = action_parameters[1].evaluate(null,null,dom_handler,status);
	for(int i=0;i<target.length;i++){
	  try{
	    dom_handler.create(dtd, decide.getObject(), Util.clone(dom_handler.getDocument(),target[i]));
	  }catch (Exception e) {
	    throw new XaclException(XaclException.NODE_NOT_FOUND,"during executing the create provisional action("+dtd+")");
	  }
	}
	return true;
  }  
}
