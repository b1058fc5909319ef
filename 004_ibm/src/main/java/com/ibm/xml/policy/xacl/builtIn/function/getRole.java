/*
 * Builds the result of the getRole function: the request's subject supplies its role names, and
 * evaluate turns each one into an xacl role element created in the handler's document. The
 * parameters, node and rule arguments are not read.
 */
package com.ibm.xml.policy.xacl.builtIn.function;

import com.ibm.xml.policy.xacl.AccessRequest;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.FunctionInterface;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.XaclException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * getRole is a BuiltIn::Function class that returns the roles of an user
*/

public class getRole
    implements FunctionInterface {

	public getRole() {}

	/**
	  * evaluate the xacl:getRole function.
	  */
	public Node[] evaluate(AccessRequest request, Node node,
		Parameter[] parameters, DOMHandler dh, Element rule) throws XaclException {

	// Starting from an empty array means a request with no subject yields a zero-length result
	// rather than an error.
	String role[] = new String[0];
	if (request.getSubject() != null) {
		role = request.getSubject().getRoles();
	}
        Element[] nodes = new Element[role.length];
        for (int i = 0; i < role.length; i++) {
            // Each element gets one text child holding the role name, so roles {"admin","user"}
            // give two role elements in that same order.
            nodes[i] = dh.getDocument().createElementNS(
				"http://www.trl.ibm.com/projects/xml/xacl",
                                "role");
            nodes[i].appendChild(dh.getDocument().createTextNode(role[i]));
        }
	return nodes;
	}
}
/*
** Local Variables: ***
** mode: java ***
** tab-width: 4 ***
** End: ***
*/
