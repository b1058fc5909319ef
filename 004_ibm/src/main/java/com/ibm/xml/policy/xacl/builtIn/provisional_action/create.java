/*
 * Runs the create provisional action. The first parameter is evaluated and reduced to an XPath
 * string, and that path is resolved against the decision's target node, where exactly one element
 * must match. The second parameter is then evaluated to the nodes to insert. The match and those
 * nodes are passed to the DOMHandler's create only after every check has passed, since each failed
 * check throws XaclException.
 */
package com.ibm.xml.policy.xacl.builtIn.provisional_action;

import com.ibm.xml.policy.util.Util;
import com.ibm.xml.policy.xacl.AccessRequest;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.Decision;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.ProvisionalActionInterface;
import com.ibm.xml.policy.xacl.XaclException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class create implements ProvisionalActionInterface {

    public boolean execute(AccessRequest request, Decision decision,
                           Parameter[] parameters, DOMHandler dh,
                           Element pre_contents)
        throws XaclException
    {
      if (parameters==null)
         throw new XaclException(501,
         "during executing a create provisional action (No paramter)");

      // Exactly two parameters are expected: index 0 yields the target path and index 1 the
      // content to add.
      if (parameters.length!=2)
         throw new XaclException(501,
         "during executing a create provisional action (The number of parameters must be 2)");

      String targetXPath = Util.getText(parameters[0].evaluate(request, decision.getTargetNode(), dh, pre_contents));

      NodeList nl = null;
      try {
         // The parameter's own element serves as the namespace node, so prefixes in the path
         // resolve against the declarations in scope there.
         nl = XPathAPI.selectNodeList(decision.getTargetNode(), targetXPath, parameters[0].getElement());
      } catch (Exception e) {
         throw new XaclException(201,
                                 "while identifying the target node of a create provisional action (" + targetXPath + ")");
      }

      if (nl==null)
         throw new XaclException(201,
                                 "when identifying the target node of a create provisional action ("+targetXPath+")");

      // Zero matches and several matches fail with the same code, so the action never applies to
      // more than one node.
      if (nl.getLength()!=1)
         throw new XaclException(202,
                                 "when identifying the target node of a create provisional action ("+targetXPath+")");

      if (nl.item(0).getNodeType()!=Node.ELEMENT_NODE)
         throw new XaclException(501,
                                 "when identifying the target node of a create provisional action ("+targetXPath+"). It is not an element.");

      Node generatedNodes[] = parameters[1].evaluate(request, decision.getTargetNode(), dh, pre_contents);

      dh.create(nl.item(0),generatedNodes);

      return true;
    }
}
