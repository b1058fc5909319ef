package com.ibm.xml.policy.xacl.builtIn.function;

import com.ibm.xml.policy.util.Util;
import com.ibm.xml.policy.xacl.AccessRequest;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.FunctionInterface;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.XaclException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * getValue is a BuiltIn::Function class that returns a Node[] 
 * by accessing a given node.
*/

public class getValue
    implements FunctionInterface {

	public getValue() {}

	/**
	  * evaluates (gets) the contents of the target Node.
	  */

         public Node[] evaluate(AccessRequest request, Node node,
                 Parameter[] parameters, DOMHandler dh, Element rule)
                 throws XaclException {

		// Only the first parameter is read. Its text must be an XPath expression, and a missing
		// parameter is error 406.
		if(parameters == null)
			throw new XaclException(406, "during evaluating getValue function");
		if(parameters.length == 0)
			throw new XaclException(406, "during evaluating getValue function");
		Node[] param = (Node[])parameters[0].evaluate(request, node, dh, rule);
		String targetNodename = Util.getText(param);

		//
		//  Resolve string to a single node  (First parameter)
		//
		NodeList nodesTarget;
		try {
			// The expression is resolved from the given node, and the parameter's element supplies
			// namespace prefixes. Any failure, including bad syntax, becomes error 201.
			nodesTarget = XPathAPI.selectNodeList(node, targetNodename, parameters[0].getElement());
		}
		catch (Exception e) {
			throw new XaclException(201, "while evaluating getValue function ("+targetNodename+")");
		}
		// Exactly one node must match. No match is error 201 and several matches are error 202.
		if (nodesTarget.getLength() == 0) {
			throw new XaclException(201, "during evaluating geValue function ("+targetNodename+")");
		} else if (nodesTarget.getLength() != 1) {
			throw new XaclException(202, "during evaluating getValue function ("+targetNodename+")");
		}
		
		Node[] nodes;
		// if element node, return its text children
		if (nodesTarget.item(0).getNodeType() == Node.ELEMENT_NODE) {
			NodeList cNodeList = nodesTarget.item(0).getChildNodes();
			// The first pass counts text children to size the array and the second pass fills it.
			// Nested elements and other non-text children are skipped.
			int count = 0;
			for(int i =0; i < cNodeList.getLength();i++){
				if(cNodeList.item(i).getNodeType()==Node.TEXT_NODE) {
					count++;
				}
			}
			nodes = new Node[count];
			count = 0;
			for(int i =0; i < cNodeList.getLength();i++){
				if(cNodeList.item(i).getNodeType()==Node.TEXT_NODE) {
					nodes[count] = cNodeList.item(i);
					count++;
				}
			}
		} else {
			// if user specified non-element node, (PCDATA node)
			// return PCDATA only, not whole structure
			nodes = new Node[1];
			nodes[0] = nodesTarget.item(0);	
			/*
			* Set the node's value to its text.
			*/
			String value = Util.getText(nodes);
			// This writes into the matched node of the evaluated document, not into a copy.
			nodes[0].setNodeValue(value);
			return nodes;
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
