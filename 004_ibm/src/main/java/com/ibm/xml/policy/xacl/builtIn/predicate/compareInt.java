/*
 * Implements the compareInt predicate. evaluate resolves an operator and two values from three
 * parameters, parses both values as int through parseIntOrNull, and applies one of six relational
 * operators. Missing values are handled before the operator name is checked.
 */
package com.ibm.xml.policy.xacl.builtIn.predicate;

import com.ibm.xml.policy.util.Util;
import com.ibm.xml.policy.xacl.AccessRequest;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.PredicateInterface;
import com.ibm.xml.policy.xacl.XaclException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * compareInt is a BuiltIn::Predicate class that compares two integers 
 * numerically.
*/

public class compareInt
    implements PredicateInterface {

	public compareInt() {}

	/**
	  * evaluate the compareInt predicate.
	  */
	public boolean evaluate(AccessRequest request, Node node,
			Parameter[] parameters, DOMHandler dh, Element rule) throws XaclException {
                
                // A wrong parameter count yields false, not an exception.
                if (parameters == null || parameters.length != 3) {
                        return false;
                }

                Node[] param = (Node[])parameters[0].evaluate(request, node, dh, rule);
                String operator1 = Util.getText(param);
                param = (Node[])parameters[1].evaluate(request, node, dh, rule);
                String value1 = Util.getText(param);
                param = (Node[])parameters[2].evaluate(request, node, dh, rule);
                String value2 = Util.getText(param);

		int intval1, intval2;
		// Null, non-numeric, padded or out-of-int-range text is treated as a missing value. For
		// example, "12 " or "3000000000" both count as missing.
		Integer t1 = parseIntOrNull(value1);
		Integer t2 = parseIntOrNull(value2);

		// Both values missing gives false for every operator, neq included.
		if (t1 == null && t2 == null) return false;

		// Exactly one missing value counts as unequal. With value1 "5" and value2 "abc", only
		// "neq" returns true, and an unknown operator returns false here instead of reaching the
		// 405 exception.
		if ((t1 == null && t2 != null)||(t1 != null && t2 == null)) {
			return(operator1.equals("neq"));
		}

		// Both wrappers are known to be non-null at this point, so unboxing them proceeds.
		intval1 = t1.intValue();
		intval2 = t2.intValue();

                // The comparison is on int values, so "007" and "7" are equal here even though
                // their text differs.
                if (operator1.equals("eq")) return intval1 == intval2;
                else if (operator1.equals("neq")) return intval1 != intval2;
                else if (operator1.equals("lt"))  return intval1 < intval2;
                else if (operator1.equals("leq")) return intval1 <= intval2;
                else if (operator1.equals("gt"))  return intval1 > intval2;
                else if (operator1.equals("geq")) return intval1 >=intval2;
		else {
			throw new XaclException(405,"during evaluating the compareInt function (" + operator1 +")");
		}
        }

	/**
	 * Turns a NumberFormatException into null. A leading minus sign is accepted, so "-3" parses to
	 * -3.
	 */
	private static Integer parseIntOrNull(String value) {
		try {
			return new Integer(value);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
/*
** Local Variables: ***
** mode: java ***
** tab-width: 4 ***
** End: ***
*/
