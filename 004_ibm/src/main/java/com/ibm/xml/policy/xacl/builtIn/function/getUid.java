package com.ibm.xml.policy.xacl.builtIn.function;

import com.ibm.xml.policy.xacl.AccessRequest;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.FunctionInterface;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.XaclException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * getUid is a BuiltIn::Function class that returns a uid of an user
 */

public class getUid
    implements FunctionInterface {

	public getUid() {}

	/**
	  * evaluate xacl:getUid  Function.
	  */

	public Node[] evaluate(AccessRequest request, Node node,
		Parameter[] parameters, DOMHandler dh, Element rule) throws XaclException {
		// A request without a subject still yields one text node holding no uid, so callers always
		// get exactly one result.
		String uid="";
		if (request.getSubject() != null) {
			uid = request.getSubject().getUid();
		}
        	Node[] nodes = new Node[1];
        	nodes[0] = dh.getDocument().createTextNode(uid);
		return nodes;
	}
}


/*
** Local Variables: ***
** mode: java ***
** tab-width: 4 ***
** End: ***
*/
