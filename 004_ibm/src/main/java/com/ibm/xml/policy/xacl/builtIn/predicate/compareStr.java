/*
 * Implements the compareStr predicate. evaluate resolves an operator and two strings from three
 * parameters and compares them with String.equals or String.compareTo. A null value is treated as
 * missing, following the same rules as the integer predicate.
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
 * compareStr is a BuiltIn::Predicate class that compares two strings 
 * lexically.
*/

public class compareStr
    implements PredicateInterface {

	public compareStr() {}

	/**
	  * evaluates the compareStr predicate.
	  */
	public boolean evaluate(AccessRequest request, Node node,
			Parameter[] parameters, DOMHandler dh, Element rule) throws XaclException {
                
                // A wrong parameter count yields false.
                if (parameters == null || parameters.length != 3) {
                        return false;
                }

                Node[] param = (Node[])parameters[0].evaluate(request, node, dh, rule);
                String operator1 = Util.getText(param);
                param = (Node[])parameters[1].evaluate(request, node, dh, rule);
                String value1 = Util.getText(param);
                param = (Node[])parameters[2].evaluate(request, node, dh, rule);
                String value2 = Util.getText(param);

		// Both null gives false for every operator. When only one is null, only "neq" is true, and
		// an unknown operator then returns false instead of throwing.
		if (value1 == null && value2 == null) return false;
                if ((value1 == null && value2 != null)||(value1 != null && value2 == null)) {
                        return(operator1.equals("neq"));
                }

                if (operator1.equals("eq")) return value1.equals(value2);
                else if (operator1.equals("neq")) return !value1.equals(value2);
                else if (operator1.equals("lt"))  return (value1.compareTo(value2) < 0);
                else if (operator1.equals("leq")) return (value1.compareTo(value2) <= 0);
                else if (operator1.equals("gt"))  return (value1.compareTo(value2) > 0);
                else if (operator1.equals("geq")) return (value1.compareTo(value2) >= 0);
		else {
			// Reached only when both values are present and the operator is none of the six names.
			throw new XaclException(405,"during evaluating the compareStr function (" + operator1 +")");
		}
       }
}
/*
** Local Variables: ***
** mode: java ***
** tab-width: 4 ***
** End: ***
*/
