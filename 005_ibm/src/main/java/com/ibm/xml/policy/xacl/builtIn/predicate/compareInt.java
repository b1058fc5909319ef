/*
 * Compares two integers named by policy parameters using one of six operators. evaluate turns each
 * parameter's text into an Integer through parseIntOrNull and then decides. Both values missing
 * gives false, exactly one missing satisfies only "neq", and two values are compared with the
 * named operator. An unknown operator raises UNSUPPORTED_OPERATION, but only when both numbers
 * parsed.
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
 * compareInt predicate function
 */
public class compareInt implements PredicateInterface {
	/**
	 * First paramter is a string that indeicates the method of arithmetic comparion.
	 * ("eq", "neq", "lt", "leq", "gt", "geq")
	 * Other two parameters are integer value.
	 */
	public boolean evaluate(Element context_node, Parameter[] parameters,
		AccessRequest access_request, DOMHandler dom_handler, Status status)
		throws XaclException {
		if (parameters == null || parameters.length != 3) {
			return false;
		}
		String name =
			Util.getText(
				parameters[0].evaluate(context_node, access_request, dom_handler, status));
		String intStr_a =
			Util.getText(
				parameters[1].evaluate(context_node, access_request, dom_handler, status));
		String intStr_b =
			Util.getText(
				parameters[2].evaluate(context_node, access_request, dom_handler, status));
		// Null or non-numeric text is treated as a missing value.
		Integer int_a_val = parseIntOrNull(intStr_a);
		Integer int_b_val = parseIntOrNull(intStr_b);
		// Two missing values never compare equal or unequal; even "neq" is false here.
		if (int_a_val == null && int_b_val == null) {
			return false;
		} else if ((int_a_val == null && int_b_val != null)
			|| (int_a_val != null && int_b_val == null)) {
			// One missing value counts as different from any number; for example, "abc" against 5
			// makes "neq" true and "eq" false.
			if (name.equals("neq"))
				return true;
			else
				return false;
		} else {
			int int_a = int_a_val.intValue();
			int int_b = int_b_val.intValue();

			if (name.equals("eq")) {
				return int_a == int_b;
			} else if (name.equals("neq")) {
				return int_a != int_b;
			} else if (name.equals("lt")) {
				return int_a < int_b;
			} else if (name.equals("leq")) {
				return int_a <= int_b;
			} else if (name.equals("gt")) {
				return int_a > int_b;
			} else if (name.equals("geq")) {
				return int_a >= int_b;
			} else {
				throw new XaclException(
					XaclException.UNSUPPORTED_OPERATION,
					"during evaluating the compareInt function (" + name + ")");
			}
		}
	}

	/**
	 * Returns null for text the Integer constructor rejects, such as "1.5" or a value past
	 * Integer.MAX_VALUE like "2147483648".
	 */
	private static Integer parseIntOrNull(String str) {
		try {
			return new Integer(str);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
