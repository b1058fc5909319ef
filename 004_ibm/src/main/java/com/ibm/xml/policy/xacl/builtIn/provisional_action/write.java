/*
 * Runs the write provisional action. The first parameter is reduced to an XPath string and
 * resolved against the decision's target node, and the second parameter is reduced to text. The
 * single matched node and that text are then passed to the DOMHandler's write, and any node type
 * may match.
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

public class write implements ProvisionalActionInterface {

    public boolean execute(AccessRequest request, Decision decision, Parameter[] parameters, DOMHandler dh, Element pre_contents) throws XaclException {

        if (parameters==null)
            throw new XaclException(501,"during executing a write provisional action (No paramter)");
        // Two parameters are required: index 0 gives the path and index 1 gives the value.
        if (parameters.length!=2)
            throw new XaclException(501, "during executing a write provisional action (The number of parameters must be 2)");

        String targetXPath = Util.getText(parameters[0].evaluate(request, decision.getTargetNode(), dh, pre_contents));

        NodeList nl = null;
        try {
            nl = XPathAPI.selectNodeList(decision.getTargetNode(),targetXPath,parameters[0].getElement());
        } catch (Exception e) {
            throw new XaclException(201,"while identifying the target node of a write provisional action (" + targetXPath + ")");
        }

        if (nl==null)
            throw new XaclException(201,"when identifying the target node of a write provisional action (" +targetXPath + ")");

        // Zero or several matches throw code 202, which is distinct from the 201 thrown when the
        // path cannot be evaluated.
        if (nl.getLength()!=1)
            throw new XaclException(202, "when identifying the target node of a write provisional action (" + targetXPath + ")");

        // The value is evaluated against the same target node and pre_contents as the path, then
        // flattened to a string by Util.getText.
        String text = Util.getText(parameters[1].evaluate(request, decision.getTargetNode(), dh, pre_contents));

        dh.write(nl.item(0),text);

        return true;
    }
}
