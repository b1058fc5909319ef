/*
 * Provisional action that records the decided object, subject and action in the shared Status,
 * where the logged predicate later looks them up. It reports true after adding the entry and false
 * when no status is available.
 */
package com.ibm.xml.policy.xacl.builtIn.provisional_action;

import com.ibm.xml.policy.xacl.Action;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.Decision;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.ProvisionalActionInterface;
import com.ibm.xml.policy.xacl.Status;
import com.ibm.xml.policy.xacl.Subject;
import com.ibm.xml.policy.xacl.XaclException;

/**
 * provisional action log 
 */
public class log implements ProvisionalActionInterface {

  /**
   * Decision     : the decided policy
   * Parameters[] : parameters of this provisional action
   */
  public boolean execute(Decision decide, Parameter[] conditions, Parameter[] action_parameters, DOMHandler dom_handler, Status status) throws XaclException {
    String object = decide.getObject();
    Subject subject = decide.getSubject();
    Action action = decide.getAction();
    // The decision's values are read before this null check, so decide must not be null even when
    // nothing is logged.
    if(status!=null){
	    status.addLog(object, subject, action);
    	return true;
    }else
		return false;
  }  
}
