package com.ibm.xml.policy.xacl.builtIn.function;

import com.ibm.xml.policy.xacl.AccessRequest;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.FunctionInterface;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.Status;
import com.ibm.xml.policy.xacl.XaclDateFormat;
import com.ibm.xml.policy.xacl.XaclException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
* Get a current time from the system and return it as a single text node.
*/
public class getDate implements FunctionInterface {
	/**
	* Ignores the contents of <code>parameters</code>, and  
	* <code>root</code>, which means that this method does not specify any
	* Parameter element in the access request file, and does not depend on
	* the target XML documents.
	*/
	public Node[] evaluate (
			Element root,
			Parameter[] params,
			AccessRequest req,
			DOMHandler dom,
			Status stat
		) throws XaclException {

		// root, params, req and stat are never read, but dom must not be null.
		String dateStr = XaclDateFormat.getCurrentTime();
		Node[] ret = new Node[1];
		// The node is created by the handler's document so it can be inserted there, but it is not
		// attached to it. The result always holds exactly one node.
		ret[0] = dom.getDocument().createTextNode(dateStr);
		return ret;
	}
}
