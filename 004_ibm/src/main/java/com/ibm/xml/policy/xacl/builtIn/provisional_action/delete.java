/*
 * Runs the delete provisional action. Its single parameter is evaluated and reduced to an XPath
 * string, which is resolved against the decision's target node. The one node it must match is
 * passed to the DOMHandler's delete. Unlike create, any node type is accepted as the match.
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
import org.w3c.dom.NodeList;

public class delete implements ProvisionalActionInterface {

    public boolean execute(AccessRequest request, Decision decision,
                           Parameter[] parameters, DOMHandler dh,
                           Element pre_contents)
        throws XaclException
    {
      if (parameters==null)
         throw new XaclException(501,
         "during executing a delete provisional action (No parameter)");

      if (parameters.length!=1)
         throw new XaclException(501,
         "during executing a delete provisional action (The number of parameters must be 1)");

      String targetXPath = Util.getText(parameters[0].evaluate(request, decision.getTargetNode(), dh, pre_contents));
      
      NodeList nl = null;
      
      try {
              // Any exception from compiling or evaluating the path becomes a XaclException with
              // code 201 that carries the path text.
              nl = XPathAPI.selectNodeList(decision.getTargetNode(), targetXPath, parameters[0].getElement());
      } catch (Exception e) {
             throw new XaclException(201,
                                   "while identifying the target node of a delete provisional action (" + targetXPath + ")");
      }
      if (nl==null)
         throw new XaclException(201,
                                 "when identifying the target node of a delete provisional action ("+targetXPath+")");

      // A path matching nothing, or for example matching two siblings, throws code 202 before the
      // handler is called.
      if (nl.getLength()!=1)
         throw new XaclException(202,
                                 "when identifying the target node of a delete provisional action ("+targetXPath+")");


      dh.delete(nl.item(0));

      return true;
    }

}
