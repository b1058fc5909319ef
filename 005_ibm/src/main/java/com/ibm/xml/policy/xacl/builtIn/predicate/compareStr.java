/*
 * Compares two strings from policy parameters with one of six operators, using the same null rules
 * as the integer version: both missing gives false, and one missing satisfies only "neq". Ordering
 * comes from String.compareTo, so it is lexicographic by character code, not numeric or
 * locale-aware.
 */
package com.ibm.xml.policy.xacl.builtIn.predicate;

import com.ibm.xml.policy.util.Util;
import com.ibm.xml.policy.xacl.AccessRequest;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.PredicateInterface;
import com.ibm.xml.policy.xacl.Status;
import com.ibm.xml.policy.xacl.XaclException;

import org.w3c.dom.Element;

/**
 * compareStr predicate function
 */
public class compareStr implements PredicateInterface {
  /**
   * First paramter is a string that indeicates the method of arithmetic comparion.
   * ("eq", "neq", "lt", "leq", "gt", "geq")
   * Other two parameters are string value.
   */  	
  public boolean evaluate(Element context_node, Parameter[] parameters, AccessRequest access_request, DOMHandler dom_handler, Status status) throws XaclException {
    if(parameters==null || parameters.length!=3) return false;
    String name   = Util.getText(parameters[0].evaluate(context_node,access_request,dom_handler,status));
    String str_a = Util.getText(parameters[1].evaluate(context_node,access_request,dom_handler,status));
    String str_b = Util.getText(parameters[2].evaluate(context_node,access_request,dom_handler,status));
    // Null here comes from Util.getText on the evaluated nodes; when both are null, no operator
    // holds.
    if(str_a==null && str_b==null){
		return false;
	}else if((str_a==null && str_b!=null) || (str_a!=null && str_b==null)){
      if(name.equals("neq")) return true;
	  else return false;	    
    }else{
      if(name.equals("eq")){
		return str_a.equals(str_b);
	  }else if(name.equals("neq")){
		return !str_a.equals(str_b);
	  }else if(name.equals("lt")){
		// The comparison is lexicographic: "10" lt "9" is true because '1' sorts before '9'.
		return (str_a.compareTo(str_b)<0);
	  }else if(name.equals("leq")){
		return (str_a.compareTo(str_b)<=0);
	  }else if(name.equals("gt")){
		return (str_a.compareTo(str_b)>0);
	  }else if(name.equals("geq")){
		return (str_a.compareTo(str_b)>=0);
	  }else{
		// Reached only when both strings are present; with one string missing, an unknown operator
		// just returns false.
		throw new XaclException(XaclException.UNSUPPORTED_OPERATION,"during evaluating the compareStr function ("+name+")");
	  }
    }	
  }
}
