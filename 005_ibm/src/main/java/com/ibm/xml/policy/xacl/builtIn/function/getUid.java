package com.ibm.xml.policy.xacl.builtIn.function;

import com.ibm.xml.policy.xacl.AccessRequest;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.FunctionInterface;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.Status;
import com.ibm.xml.policy.xacl.XaclException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
* Get a uid of a subject 
*/
public class getUid implements FunctionInterface {
	/**
	* Ignores the contents of <code>parameters</code> and  
	* <code>root</code>. Does not depend on the target XML documents.
	*/
	public Node[] evaluate (
			Element root,
			Parameter[] params,
			AccessRequest req,
			DOMHandler dom,
			Status stat
		) throws XaclException {

		// The result always holds exactly one text node.
		Node[] ret = new Node[1];
		// With no subject, the uid falls back to the empty string, so the caller still gets a text
		// node.
		String user_uid = "";
		if (req.getSubject() != null) {
			user_uid = req.getSubject().getUid();
		}
		ret[0] = dom.getDocument().createTextNode(user_uid);
		return ret;
	}
}
