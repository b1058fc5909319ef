/*
 * Records an access decision as a log element appended to pre_contents. The log holds the current
 * time, the requesting subject, the target node's XPath, and the requested action with its
 * parameters and the decision's provisional actions. Parameter elements are copied into
 * pre_contents' document through Util.clone and then attached under the new elements. When
 * pre_contents is null nothing is built and false is returned; otherwise the method returns true.
 */
package com.ibm.xml.policy.xacl.builtIn.provisional_action;

import com.ibm.xml.policy.util.Util;
import com.ibm.xml.policy.xacl.AccessRequest;
import com.ibm.xml.policy.xacl.DOMHandler;
import com.ibm.xml.policy.xacl.Decision;
import com.ibm.xml.policy.xacl.Parameter;
import com.ibm.xml.policy.xacl.ProvisionalActionInterface;
import com.ibm.xml.policy.xacl.XaclDateFormat;
import com.ibm.xml.policy.xacl.XaclException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class log implements ProvisionalActionInterface {

    public boolean execute(AccessRequest request, Decision decision,
                            Parameter[] parameters, DOMHandler dh,
                            Element pre_contents)
        throws XaclException {
      // If pre_contents is null, no action.
      if (pre_contents==null)
          return false;

      // New nodes must be created by the document that owns pre_contents, because DOM rejects
      // appending a node from another document with WRONG_DOCUMENT_ERR.
      Document doc = pre_contents.getOwnerDocument();
      Element log = doc.createElementNS("http://www.trl.ibm.com/projects/xml/xacl","log");
      log.setAttribute("time", XaclDateFormat.getCurrentTime());

      // The log element is attached before its children are built, and children added to it later
      // still end up under pre_contents because they hang from this same node.
      pre_contents.appendChild(log);

      // The subject element is emitted only when a subject exists. For example, a subject with uid
      // u1 and two roles yields one uid child, then two role children, then one group child per
      // group.
      if (request.getSubject()!=null) {
        Node subject = doc.createElementNS("http://www.trl.ibm.com/projects/xml/xacl","subject");
        if (request.getSubject().getUid()!=null) {
          Node uid = doc.createElementNS("http://www.trl.ibm.com/projects/xml/xacl","uid");
          uid.appendChild(doc.createTextNode(request.getSubject().getUid()));
          subject.appendChild(uid);
        }
        if (request.getSubject().getRoles()!=null) {
          for (int i=0;i<request.getSubject().getRoles().length;i++){
            Node role = doc.createElementNS("http://www.trl.ibm.com/projects/xml/xacl","role");
            role.appendChild(doc.createTextNode(request.getSubject().getRoles()[i]));
            subject.appendChild(role);
          }
        }
        if (request.getSubject().getGroups()!=null) {
          for (int i=0;i<request.getSubject().getGroups().length;i++){
            Node group = doc.createElementNS("http://www.trl.ibm.com/projects/xml/xacl","group");
            group.appendChild(doc.createTextNode(request.getSubject().getGroups()[i]));
            subject.appendChild(group);
          }
        }
        log.appendChild(subject);
      }


      Element object = doc.createElementNS("http://www.trl.ibm.com/projects/xml/xacl","object");
      // href stores the decision's XPath string for the target node, not a copy of the node
      // itself.
      object.setAttribute("href",decision.getTargetNodeXPath());
      log.appendChild(object);

      Element action = doc.createElementNS("http://www.trl.ibm.com/projects/xml/xacl","action");
      action.setAttribute("name",request.getAction().getName());
      action.setAttribute("permission",decision.getPermission());

      if (request.getAction().getParameters()!=null){
        for (int i=0;i<request.getAction().getParameters().length;i++) {
          // Each action parameter's element is cloned into this document, so the log does not take
          // the original element out of its tree.
          action.appendChild(Util.clone(doc,request.getAction().getParameters()[i].getElement()));
        }
      }

      // Each provisional action of the decision becomes a child of the action element carrying its
      // name and timing, with clones of its parameter elements nested inside.
      if (decision.getProvisionalActions()!=null) {
        for (int i=0;i<decision.getProvisionalActions().length;i++) {
          Element provisional_action = doc.createElementNS("http://www.trl.ibm.com/projects/xml/xacl","provisional_action");
          provisional_action.setAttribute("name",decision.getProvisionalActions()[i].getName());
          provisional_action.setAttribute("timing",decision.getProvisionalActions()[i].getTiming());

          if (decision.getProvisionalActions()[i].getParameters()!=null) {
            for (int j=0;j<decision.getProvisionalActions()[i].getParameters().length;j++)  {
              provisional_action.appendChild(Util.clone(doc,decision.getProvisionalActions()[i].getParameters()[j].getElement()));
            }
          }
          action.appendChild(provisional_action);
        }
      }

      // The action is appended last, after its nested children are complete, so the log's child
      // order is subject (if any), object, action.
      log.appendChild(action);

      return true;
    }


}
