package com.ibm.xml.policy.xacl.builtIn.function;

import com.ibm.xml.policy.util.Util;
import com.ibm.xml.policy.xacl.AccessRequest;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.FunctionInterface;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.Status;
import com.ibm.xml.policy.xacl.XaclException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
* Used to set the value/role in the access request file
* by using the value/role in the target XML document.
* This function substitutes a text node that is in a target document.
* Only one text node should be specified as a return value.
*/
public class getValue implements FunctionInterface {
	/**
	* Substitutes the text node specified by <code>parameters[0]</code>.
	*/
	public Node[] evaluate (
			Element root,
			Parameter[] params,
			AccessRequest req,
			DOMHandler dom,
			Status stat
		) throws XaclException {

		// getValue function requires a parameter
		if (params == null) {
			// A null array and an empty array are reported the same way. Only params[0] is ever
			// read, and any further parameters are ignored.
			throw new XaclException (XaclException.PARAMETER_NOT_FOUND, 
				"during evaluating get the value function");
		}
		if (params.length == 0) {
			throw new XaclException (XaclException.PARAMETER_NOT_FOUND, 
				"during evaluating get the value function");
		}

		Node[] n = params[0].evaluate(root, req, dom, stat);
		// The first parameter's result is flattened to text and used as an XPath evaluated
		// relative to root.
		String xp = Util.getText(n);
		NodeList nl;

		// try to get scope nodes
		nl = dom.getNodeListByXPath(xp, root);
		if (nl.getLength() == 0) {
			throw new XaclException (XaclException.NODE_NOT_FOUND, 
				"during evaluating get the value function (" + xp + ")");
		}
		// The XPath must match exactly one node. Zero matches and several matches raise different
		// codes.
		if (nl.getLength() != 1) {
			throw new XaclException (XaclException.NODE_IS_NOT_UNIQUE, 
				"during evaluating get the value function (" + xp + ")");
		}
		if (nl.item(0).getNodeType() == Node.ELEMENT_NODE) {
			NodeList nl2 = nl.item(0).getChildNodes();
			// The first pass counts the text children so the array can be sized exactly, and the
			// second pass fills it. Only direct text children are returned, in document order. An
			// element with none yields an empty array.
			int questCount = 0;
			for (int i = 0; i < nl2.getLength(); i++) {
				if (nl2.item(i).getNodeType() == Node.TEXT_NODE) {
					questCount++;
				} // if
			} // for i
			Node[] ret = new Node[questCount];
			int index = 0;
			for (int i = 0; i < nl2.getLength(); i++) {
				if (nl2.item(i).getNodeType() == Node.TEXT_NODE) {
					ret[index] = nl2.item(i);
					index++;
				} // if
			} // for i
			return ret;
		} else {
			// For a node that is not an element, the matched node itself is returned, not a copy.
			Node[] ret = new Node[1];
			ret[0] = nl.item(0);
			// get a value from under the node
			String nodeValue = Util.getText(ret);
			// This writes the collected text back into the matched node, so the node in the target
			// document is changed in place.
			ret[0].setNodeValue(nodeValue);
			return ret;
		}
	}
}
