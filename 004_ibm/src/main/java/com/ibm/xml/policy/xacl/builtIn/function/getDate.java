package com.ibm.xml.policy.xacl.builtIn.function;

import com.ibm.xml.policy.xacl.AccessRequest;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.FunctionInterface;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.XaclDateFormat;
import com.ibm.xml.policy.xacl.XaclException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * getDate is a BuiltIn::Function class that returns the current date and time.
 */

public class getDate implements FunctionInterface {

    public getDate() {
    }

    /**
     * evaluates the BuiltIn::getDate Function.
     */

    public Node[] evaluate(AccessRequest request, Node node, 
	Parameter[] parameters, DOMHandler dh, Element rule) 
	throws XaclException {

	// The time is read on each call, so two evaluations within one request can return different
	// values.
	String now = XaclDateFormat.getCurrentTime();
        Node[] nodes = new Node[1];
        // The text node is created by the handler's document so callers can insert it there. The
        // result always holds exactly one node.
        nodes[0] = dh.getDocument().createTextNode(now);
	return nodes;
    }
}

/*
** Local Variables: ***
** mode: java ***
** tab-width: 4 ***
** End: ***
*/
