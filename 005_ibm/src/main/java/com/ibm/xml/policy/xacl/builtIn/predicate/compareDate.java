/*
 * Decides whether one date comes before or after another for a policy predicate. evaluate reads
 * three parameter texts (the test name and two date strings) and passes the dates to before or
 * after. Those, like the other public helpers, all funnel into beforeafter with a mode code.
 * beforeafter parses both strings with XaclDateFormat and compares the resulting Date values, so a
 * string that cannot be parsed makes every test false rather than throwing.
 */
package com.ibm.xml.policy.xacl.builtIn.predicate;

import com.ibm.xml.policy.util.Util;
import com.ibm.xml.policy.xacl.AccessRequest;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.PredicateInterface;
import com.ibm.xml.policy.xacl.Status;
import com.ibm.xml.policy.xacl.XaclDateFormat;
import com.ibm.xml.policy.xacl.XaclException;

import java.util.Date;

import org.w3c.dom.Element;

/**
 * compareDate predicate function 
 */
public class compareDate implements PredicateInterface {
  /**
   * First parameter is set of predicate tests ("before", "after")
   * Other two parameters are date string
   */
  public boolean evaluate(Element context_node, Parameter[] parameters, AccessRequest access_request, DOMHandler dom_handler, Status status) throws XaclException {
    // Anything other than exactly three parameters makes the predicate false instead of raising an
    // error.
    if(parameters==null || parameters.length!=3) return false;
	String name   = Util.getText(parameters[0].evaluate(context_node,access_request,dom_handler,status));
    String date_a = Util.getText(parameters[1].evaluate(context_node,access_request,dom_handler,status));
    String date_b = Util.getText(parameters[2].evaluate(context_node,access_request,dom_handler,status));
    // A missing date gives false for both tests, so "before" and "after" are not complements: with
    // date_b null, neither holds.
    if(date_a==null ||date_b==null)return false;
    if(name.equals("before")){
      return before(date_a,date_b);
    }else if(name.equals("after")){
      return after(date_a,date_b);
    }else{
      // Only "before" and "after" are accepted here; the equality and inclusive helpers are
      // reachable only by calling them directly.
      throw new XaclException(XaclException.UNSUPPORTED_OPERATION,"during evaluating the compareDate function ("+date_a+" and "+date_b+")");
    }
  } 
	
  static boolean time_eq(String date_a, String date_b){
    return beforeafter(0,date_a, date_b);
  }
  
  public static boolean time_neq(String date_a, String date_b){
    return !beforeafter(0,date_a, date_b);
  }
  
  public static boolean before(String date_a, String date_b){
    return beforeafter(1,date_a, date_b);
  }
  
  /**
   * The inclusive test is built from two parses, equal or strictly before; for example, two
   * identical strings give true through the equality check.
   */
  public static boolean before_eq(String date_a, String date_b){
    boolean beq = beforeafter(0,date_a, date_b);
    boolean b = beforeafter(1, date_a, date_b);
    if(beq || b) return true;
    else         return false;
  }
  
  public static boolean after(String date_a, String date_b){
    return beforeafter(2,date_a, date_b);
  }
  
  public static boolean after_eq(String date_a, String date_b){
    boolean aeq = beforeafter(0, date_a, date_b);
    boolean a = beforeafter(2,  date_a, date_b);
    if(aeq || a) return true;
    else         return false;
  }
  
  /**
   * Mode b picks the comparison: 0 is equal, 1 is strictly before and 2 is strictly after; any
   * other value yields false.
   */
  private static boolean beforeafter(int b, String date_a_str, String date_b_str){
    if(date_a_str == null && date_b_str == null){
      return false;
    }
      
	  Date date_a, date_b;  
      try{ // check syntax
	    date_a = XaclDateFormat.String2Date(date_a_str);
        date_b = XaclDateFormat.String2Date(date_b_str);
      }catch( Exception xe ){
		return false;
	  }
	  if(b==0)
	     return date_a.equals(date_b);
	  if(b==1)
		 return date_a.before(date_b);
	  if(b==2)
		 return date_a.after(date_b);
	  return false;
	}
}
