/*
 * Turns the roles of the request's subject into role elements in the XACL namespace, one per role
 * and in the same order, each holding the role name as a text node made by the DOMHandler's
 * document.
 */
package com.ibm.xml.policy.xacl.builtIn.function;

import com.ibm.xml.policy.xacl.AccessRequest;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.FunctionInterface;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.Status;
import com.ibm.xml.policy.xacl.XaclException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
* Get roles of a subject 
*/
public class getRole implements FunctionInterface {
	/**
	* Ignores the contents of <code>parameters</code>, and  
	* <code>root</code>. Does not depend on the target XML documents.
	*/
	public Node[] evaluate (
			Element root,
			Parameter[] params,
			AccessRequest req,
			DOMHandler dom,
			Status stat
		) throws XaclException {

		String[] user_role = null;
		if (req.getSubject() != null) {
			user_role = req.getSubject().getRoles();
		}
		// A missing subject or a null role list gives an empty array, not null.
		if (user_role == null) {
			return new Element[0];
		}

		Element[] ret = new Element[user_role.length];

		Document pdoc = dom.getDocument();
		for (int i = 0; i < user_role.length; i++) {
			// For example, roles {"admin","staff"} give two role elements whose texts are admin
			// and staff.
			ret[i] = pdoc.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "role");
			ret[i].appendChild( pdoc.createTextNode(user_role[i]) );
		}
		return ret;
	}
}
