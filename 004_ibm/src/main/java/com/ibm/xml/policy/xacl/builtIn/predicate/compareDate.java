/*
 * Implements the compareDate predicate. evaluate resolves its three parameters to text, in the
 * order operator, first date, second date, and sends "before" or "after" to the static helpers.
 * Every helper goes through beforeafter, which parses both strings with XaclDateFormat and
 * compares the resulting Date instants. A parse failure yields false rather than an exception.
 */
package com.ibm.xml.policy.xacl.builtIn.predicate;

import com.ibm.xml.policy.util.Util;
import com.ibm.xml.policy.xacl.AccessRequest;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.PredicateInterface;
import com.ibm.xml.policy.xacl.XaclDateFormat;
import com.ibm.xml.policy.xacl.XaclException;

import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * compareDate is a BuiltIn::Predicate class that compares two dates 
 * for before or after relationships.
*/

public class compareDate
    implements PredicateInterface {

	public compareDate() {}

	/**
	  * evaluates the compareDate predicate.
	  */
	public boolean evaluate(AccessRequest request, Node node,
			Parameter[] parameters, DOMHandler dh, Element rule) throws XaclException {
                
                // Any parameter count other than three makes the predicate false instead of
                // throwing.
                if (parameters == null || parameters.length != 3) {
                        return false;
                }

                Node[] param = (Node[])parameters[0].evaluate(request, node, dh, rule);
                String operator1 = Util.getText(param);
                param = (Node[])parameters[1].evaluate(request, node, dh, rule);
                String value1 = Util.getText(param);
                param = (Node[])parameters[2].evaluate(request, node, dh, rule);
                String value2 = Util.getText(param);

		// A missing date value makes the predicate false for either operator.
		if (value1 == null || value2 == null ) return false;
		boolean ret=false;
		if(operator1.equals("before")){
			ret=before(value1, value2);
		} else if(operator1.equals("after")){
			ret=after(value1, value2);
		} else {
			// Only "before" and "after" are accepted here, so the equality helpers below are not
			// reachable through this predicate.
			throw new XaclException(405,"during evaluating the compareDate function (" + value1 + " and " + value2 +")");
		}
		return(ret);
	}

	static boolean time_eq(String start, String end) {
		return (beforeafter(0, start, end));
    	}
	public static boolean time_neq(String start, String end) {
		return (!beforeafter(0, start, end));
    	}
	public static boolean before(String start, String end) {
		return (beforeafter(1, start, end));
    	}
	/**
	 * Two passes are needed because before is strict: equal instants make beforeafter(1, ...)
	 * false, and the equality pass then lets this method return true.
	 */
	public static boolean before_eq(String start, String end) {
		boolean eq = beforeafter(0, start, end);
		boolean be = beforeafter(1, start, end);
		if (!be && !eq)	return false;
		return true;
    	}
	public static boolean after(String start, String end) {
		return (beforeafter(2, start, end));
    	}
	public static boolean after_eq(String start, String end) {
		boolean eq = beforeafter(0, start, end);
		boolean af = beforeafter(2, start, end);
		if (!af && !eq) return false;
		return true;
    	}

	/**
	  * comparison function
	  * @param operator relational operation, 0: equal, 1: before, 2: after
	  * @param start beginning date/time
	  * @param end expiration date/time
	  * @return true if operator() is satisfied.
	  */

	private static boolean beforeafter(int operator, String start, String end) {
		Date startDate;
		Date endDate;

		// Both null gives false. If only one is null, the outcome depends on String2Date, and any
		// exception it throws lands in the catch below.
		if (start == null && end == null) return false;

		try {
			startDate = XaclDateFormat.String2Date(start);
			endDate = XaclDateFormat.String2Date(end);
		}catch(Exception e){
			return false;
		}

		boolean ret = false;
		if(operator == 0){
			// Date.equals compares millisecond values, so two strings in different textual forms
			// for the same instant count as equal.
			ret = startDate.equals(endDate);
		}else if (operator == 1){
			ret = startDate.before(endDate);
		} else if (operator ==2) {
			ret = startDate.after(endDate);
		}
		return ret;
	}
}

/*
** Local Variables: ***
** mode: java ***
** tab-width: 4 ***
** End: ***
*/
